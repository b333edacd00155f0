/*
 * A rounded button that switches between a label, a download progress fill and three pulsing
 * loading dots. The state field selects which of these onDraw renders. setProgress eases the
 * progress animation toward a new target over 300 ms. startLoading and stopLoading create and end
 * the infinite dot animators, whose listeners feed the per-dot value arrays that onDraw reads.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.animation.ViewAnimationListener;
import listeners.ProgressUpdateListener;
import listeners.SizeAnimatorListener;

import java.util.ArrayList;

/**
 * The video preview's download button: state 0 shows currentText, state 1 fills with the download
 * progress (eased towards each new value) and shows the percentage until it is done, then
 * currentText again; state 2 shows three pulsing dots while the video is being loaded.
 */
public class DownloadProgressButton extends View {
    /**
     * 0 shows the label, 1 shows the progress fill, 2 shows the dots; within this class only
     * startLoading and stopLoading assign it.
     */
    public int state;
    /**
     * Non-null only while the dots animate; holds two animators per dot.
     */
    public ArrayList<ValueAnimator> animators;
    /** Per dot: its scale (1 = full) and its vertical offset in pixels. */
    public final float[] primaryValues = {1f, 1f, 1f};
    public final float[] secondaryValues = new float[3];
    /**
     * The eased value onDraw uses, separate from targetProgress, the value last requested.
     */
    public float progress;
    public float targetProgress;
    public String currentText = "";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ValueAnimator progressAnimator;

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** Eases the shown progress (0-100) to the new value. */
    public void setProgress(int value) {
        // The target is set at once, so the percentage text switches back to the label as soon as
        // 100 is requested.
        targetProgress = value;
        if (progressAnimator != null) {
            // Cancelling first keeps only one easing animator running.
            progressAnimator.cancel();
        }
        progressAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(300);
        progressAnimator.addUpdateListener(new ViewAnimationListener(1, this));
        progressAnimator.start();
    }

    /** State 2: the dots pulse one after another until a download starts or stopLoading. */
    public void startLoading() {
        // Ending any previous animators first prevents infinite ones from piling up on a repeated
        // call.
        stopLoading();
        state = 2;
        animators = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            ValueAnimator scale = ValueAnimator.ofFloat(1f, 0.4f, 1f).setDuration(600);
            scale.addUpdateListener(new ProgressUpdateListener(this, i));
            // The jump height is fixed from the current height when the animator is built, which
            // is why onSizeChanged rebuilds the animators.
            ValueAnimator jump = ValueAnimator.ofFloat(0f, -getHeight() / 6f, 0f).setDuration(600);
            jump.addUpdateListener(new SizeAnimatorListener(this, i, 0));
            for (ValueAnimator animator : new ValueAnimator[]{scale, jump}) {
                animator.setRepeatCount(ValueAnimator.INFINITE);
                // Dots start 0, 150 and 300 ms apart, which makes the pulse travel left to right.
                animator.setStartDelay(i * 150L);
                animators.add(animator);
                animator.start();
            }
        }
        invalidate();
    }

    /** Back to state 0 from the dots. */
    public void stopLoading() {
        if (animators != null) {
            for (ValueAnimator animator : animators) {
                // end() jumps each animator to its final value (scale 1, offset 0), leaving the
                // dots at rest.
                animator.end();
            }
            animators = null;
        }
        // Only the loading state falls back to 0; stopping while progress shows keeps state 1.
        if (state == 2) {
            state = 0;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // When the height changes while loading, the animators are rebuilt with the new jump
        // amplitude.
        if (state == 2 && h != oldh) {
            startLoading();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height gives pill-shaped ends.
        float radius = h / 2;
        rect.set(0, 0, w, h);
        paint.setColor(Color.rgb(60, 60, 70));
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.rgb(40, 150, 255));
        if (state == 1) {
            canvas.save();
            // The fill is clipped to the progress share of the width, capped at 100: at 40 it
            // covers 40% of the width.
            canvas.clipRect(0, 0, w * Math.min(progress, 100f) / 100f, h);
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restore();
        } else if (state == 0) {
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setColor(Color.WHITE);
        if (state == 2) {
            for (int i = 0; i < 3; i++) {
                // The dots sit h/2 apart around the centre, each with radius h/8 times its scale
                // and raised by its offset.
                canvas.drawCircle(w / 2 + (i - 1) * h / 2, h / 2 + secondaryValues[i], h / 8 * primaryValues[i], paint);
            }
            return;
        }
        // The eased value is truncated, so 57.8 shows "57%"; once the target reaches 100 the label
        // shows even while the fill is still catching up.
        String text = state == 1 && targetProgress < 100 ? (int) progress + "%" : currentText;
        paint.setTextSize(h * 0.4f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifting the baseline by half of (descent + ascent) centres the text vertically.
        canvas.drawText(text, w / 2, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
