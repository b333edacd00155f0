/*
 * Draws a filled pie wedge over its image, starting at the top and sweeping clockwise.
 * setBatteryLevel sets the angle and picks the colour, and onSizeChanged stores the size that
 * onDraw uses to centre the wedge and set its radius.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrovan.oreo.R;

public class StorageCustomImageView extends ImageView {
	public int viewWidth;
	public int viewHeight;
	final public RectF arcRect;
	final public Paint fillPaint = new Paint();
	public int sweepAngle = 0;

	public StorageCustomImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StorageCustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setAntiAlias(true);
		arcRect = new RectF();
	}

	/**
	 * The argument is used unchanged as the sweep in degrees. Up to 180 takes the high colour, 181
	 * to 270 the middle one, and above 270 the low one; for example, 200 draws a 200° wedge in the
	 * middle colour.
	 */
	public final void setBatteryLevel(int percent) {
		if (percent <= 180) {
			fillPaint.setColor(getResources().getColor(R.color.battery_hight_color));
		} else if (percent > 180 && percent <= 270) {
			fillPaint.setColor(getResources().getColor(R.color.battery_middle_color));
		} else {
			fillPaint.setColor(getResources().getColor(R.color.battery_low_color));
		}
		sweepAngle = (percent);
		invalidate();
	}


	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.translate(viewWidth / 2f, viewHeight / 2f);
		// The radius comes from the smaller side: a 100×80 view gives 80 / 2.585 ≈ 30.9 px around
		// the centre set by the translate above.
		float mRadius = (float) (Math.min(viewWidth, viewHeight) / 2.585);
		arcRect.set(-mRadius, -mRadius, mRadius, mRadius);
		canvas.drawArc(arcRect, 270, sweepAngle, true, fillPaint);
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	public final void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		viewWidth = w;
		viewHeight = h;
	}
}
