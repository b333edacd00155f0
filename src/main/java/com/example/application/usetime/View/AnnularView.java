package com.example.application.usetime.View;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.animation.ViewAnimationListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The usage screen's ring: one coloured arc per app of packageNames, drawn around the circle up to
 * progress degrees (swept in by applyUpdate), with the apps' labels (filled in the background by
 * the label task) listed in the middle.
 */
public class AnnularView extends View {
    private static final int[] COLORS = {0xFF4285F4, 0xFFEA4335, 0xFFFBBC05, 0xFF34A853, 0xFFAB47BC, 0xFF00ACC1};

    public final Context context;
    public final ArrayList<String> packageNames = new ArrayList<>();
    public final HashMap<String, String> labels = new HashMap<>();
    /** Set while the labels are loading; they apply the update when they are in. */
    public boolean pendingUpdate;
    public int progress;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public AnnularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /** Sweeps the ring in again over the current apps. */
    public static void applyUpdate(AnnularView view) {
        view.pendingUpdate = false;
        ValueAnimator animator = ValueAnimator.ofInt(0, 360).setDuration(800);
        animator.addUpdateListener(new ViewAnimationListener(0, view));
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = packageNames.size();
        if (count == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 8;
        oval.set(stroke, stroke, size - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        float share = 360f / count;
        for (int i = 0; i < count && i * share < progress; i++) {
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, -90 + i * share, Math.min(share, progress - i * share), false, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 16);
        for (int i = 0; i < count && i < 4; i++) {
            String name = packageNames.get(i);
            paint.setColor(COLORS[i % COLORS.length]);
            String label = labels.get(name);
            canvas.drawText(label != null ? label : name, size / 2, size / 2 + (i - 1.5f) * size / 14, paint);
        }
    }
}
