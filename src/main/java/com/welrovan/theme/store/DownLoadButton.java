/*
 * A download button that draws its own centred label and background from a public state field: 0
 * shows the download text with the file size, 1 shows a horizontal progress fill, and 2 shows the
 * completed text. The constructor loads default drawables, lets styled XML attributes replace
 * them, and wraps the downloading drawable in a ClipDrawable. It also hides the button's own text
 * so only the Paint-drawn label is visible. onDraw reads state, level and sizeMb on every pass.
 * onMeasure sizes the view from the completed-download string rather than the current label.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import app.dispatch2.ClickDispatcher;


import com.welrovan.oreo.R;

public class DownLoadButton extends AppCompatButton {
    /**
     * Draws the label that replaces the button's own text; it takes its size from getTextSize()
     * and its colour from textColor.
     */
    final public Paint paint;
    public int state = 0;//0:正常状态,1:正在下载,2:下载完毕
    //用于进度时使用
    public int level = 0;
    /**
     * Shown in the state-0 label as a double, so 12.5 renders as "(12.5M)" and the default 0
     * renders as "(0.0M)".
     */
    public double sizeMb = 0;
    // 默认背景
    public Drawable normalBackground = null;
    //正在下载的背景
    final public ClipDrawable progressDrawable;
    //下载完成后背景
    public Drawable completeBackground = null;
    /**
     * Copied into the paint once in the constructor; changing it later does not recolour the
     * label.
     */
    public int textColor;

    //主题Activity
    public ThemeDownloadActivity themeActivity;

    /**
     * Delegates with defStyle 0, so only the XML attributes and the resource defaults apply.
     */
    public DownLoadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The array is read once and recycled after the loop, so no later code may touch
        // typedArray.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DownLoadButton, defStyle, 0);

        // The defaults are loaded before the attribute loop so that any attribute missing from XML
        // keeps its resource drawable.
        normalBackground = getResources().getDrawable(R.drawable.rect_normal_bg);

        Drawable downloadingBackground;
        // Kept local because it is used only to build progressDrawable.
        downloadingBackground = getResources().getDrawable(R.drawable.rect_downloaded_bg);
        completeBackground = getResources().getDrawable(R.drawable.rect_complete_bg);

        textColor = getResources().getColor(R.color.color_white);
        int count = typedArray.getIndexCount();
        int rid;
        for (int i = 0; i < count; ++i) {
            rid = typedArray.getIndex(i);
            // Indices are positions in R.styleable.DownLoadButton. Drawables not set in XML
            // keep the resource defaults above. textColor keeps the white default unless index
            // 3 is set.
            if (rid == 2) {
                // 默认下载的背景
                normalBackground = typedArray.getDrawable(rid);
            } else if (rid == 1) {
                // 正在下载的背景
                downloadingBackground = typedArray.getDrawable(rid);
            } else if (rid == 0) {
                // 下载完成后的背景
                completeBackground = typedArray.getDrawable(rid);
            } else if (rid == 3) {
                // 字体颜色
                textColor = typedArray.getColor(rid, getResources().getColor(R.color.color_white));
            }
        }
        typedArray.recycle();
        // START gravity with HORIZONTAL orientation reveals the drawable from the leading edge:
        // level 0 shows nothing and 10000 shows the full width.
        this.progressDrawable = new ClipDrawable(downloadingBackground,
                Gravity.START, ClipDrawable.HORIZONTAL);
        // 设置文本颜色为透明的，现在我们将内容绘制到View中
        setTextColor(getResources().getColor(R.color.color_transparent));
        // 画笔
        paint = new Paint();
        // 抗锯齿
        paint.setAntiAlias(true);
        // 设置画笔尺寸
        paint.setTextSize(getTextSize());
        // 设置画笔颜色
        paint.setColor(textColor);
        state = 0;
        setGravity(Gravity.CENTER);
        // Clicks are handed to ClickDispatcher with this button and the id 0.
        setOnClickListener(new ClickDispatcher(this, 0));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The superclass draws the background and the transparent text first, so everything below
        // is painted on top of them.
        super.onDraw(canvas);
        // 绘制文字
        String text;
        switch (state) {
            case 0:
                // 方形背景色
                try {
                    // If building the sized string throws, the label falls back to the bare
                    // download string.
                    text = getResources().getString(R.string.download) + " (" + sizeMb + "M)";
                } catch (Exception ex) {
                    text = getResources().getString(R.string.download);
                }
                // Resetting level here means a later switch to state 1 starts from an empty bar
                // unless level is set again first.
                level = 0;
                // State 1 lowers this drawable's alpha to 200 after mutate(), so full opacity is
                // restored here on return to state 0.
                this.normalBackground.setAlpha(255);
                setBackgroundDrawable(this.normalBackground);
                break;
            case 1:
                text = "Downloading...";
                // 设置背景色
                this.normalBackground.mutate().setAlpha(200);
                // 绘制进度背景
                progressDrawable.setBounds(this.normalBackground.getBounds());
                // level is treated as a percentage: 45 becomes 4500 out of ClipDrawable's 10000
                // and fills 45% of the width.
                progressDrawable.setLevel(level * 100);
                // The fill is drawn after the background but before the label, so the text stays
                // readable over it.
                progressDrawable.draw(canvas);
                break;
            case 2:
                // The completed background is set as the view background rather than drawn onto
                // this canvas.
                text = getResources().getString(R.string.download_complete);
                // 设置背景色
                setBackgroundDrawable(this.completeBackground);
                break;
            default:
                // Any state other than 0, 1 or 2 draws an empty label and leaves the background as
                // it was.
                text = "";
                break;
        }

        // textBounds gives the label's ink width for horizontal centring, while the font metrics
        // give its vertical extent.
        Rect textBounds = new Rect();
        // 获取画笔字符内容的文本坐标，测量字符串的宽和高
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // 获取画笔的FontMetricsInt(矫正后的文本坐标)
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // baseline注意：baseline不是y轴，再文本下方，
        // fontMetrics.bottom矫正后的左下角坐标，fontMetrics.top矫正后的左上角坐标
        int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

        // For example, with a height of 100, top -40 and bottom 10, the baseline is
        // (100-10-40)/2+40 = 65, so the text spans 25 to 75; a width of 200 and a text width of 80
        // give an x of 60.
        canvas.drawText(text, (getMeasuredWidth() - textBounds.width()) / 2, baseline, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);

        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        Rect rect = new Rect();
        int wBounds, hBounds;
        // The completed string is measured whatever the current state is; if it is empty, rect
        // stays 0×0 and only the padding counts.
        String text = getResources().getString(R.string.download_complete);
        if (!TextUtils.isEmpty(text)) {
            // 获取文本的宽和高
            paint.getTextBounds(text, 0, text.length(), rect);
        }

        // 如果宽度计算结果是确定的
        if (wMode == MeasureSpec.EXACTLY) {
            // 外层容器已经确定,设置为容器期望的大小
            wBounds = wSize;
        } else {
            // 以文本大小计算
            wBounds = rect.width() + getPaddingLeft() + getPaddingRight();
        }

        // 如果高度计算结果是确定的
        if (hMode == MeasureSpec.EXACTLY) {
            // In EXACTLY mode the given size is used as is, so 200 with 10px padding each
            // side measures 200.
            hBounds = hSize;
        } else {
            // 以文本大小计算
            hBounds = rect.height() + getPaddingTop() + getPaddingBottom();
        }
        // The width never drops below the spec size, even in AT_MOST mode (AT_MOST 300 with a
        // 120-wide text gives 300), whereas the height uses hBounds as is.
        setMeasuredDimension(Math.max(wSize, wBounds), hBounds);
    }
}
