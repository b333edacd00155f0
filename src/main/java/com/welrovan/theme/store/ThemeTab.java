package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.dispatch2.OnCompleteListener;

import com.welrovan.oreo.R;

/**
 * Tab strip above a store ViewPager: one title per page, the selected one marked by an underline.
 * A tap runs the tab's listener (which moves the pager); once attachedToPager, the pager's page
 * changes select the tab.
 */
public class ThemeTab extends LinearLayout implements ViewPager.OnPageChangeListener {
    public int currentTab;
    public boolean attachedToPager;
    private final Paint indicatorPaint = new Paint();
    private int indicatorLeft;
    private int indicatorRight;

    public ThemeTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(context.getResources().getColor(R.color.theme_color_primary));
    }

    /** Adds the tab for page index; the listener runs when it is tapped. */
    public void addTab(int index, String title, OnCompleteListener listener) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setOnClickListener(v -> listener.onComplete());
        addView(tab, index, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tab.setSelected(index == currentTab);
    }

    public void selectTab(int index) {
        currentTab = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        updateIndicator(getChildAt(index));
    }

    /** Places the underline under the given tab (after layout, when it has no size yet). */
    public void updateIndicator(View tab) {
        if (tab == null) {
            return;
        }
        if (tab.getWidth() == 0) {
            tab.post(() -> updateIndicator(tab));
            return;
        }
        indicatorLeft = tab.getLeft();
        indicatorRight = tab.getRight();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float height = getResources().getDisplayMetrics().density * 2;
        canvas.drawRect(indicatorLeft, getHeight() - height, indicatorRight, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (attachedToPager) {
            selectTab(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
