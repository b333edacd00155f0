/*
 * Animates the controller's home preview card from baseScale times its parent's width up to the
 * full width on each animator frame. It scales wallpaperWrapView by the same growth factor and
 * shifts it, so the scaled content follows the widening card. The parent must be a measured
 * ViewGroup, because its width is both the target size and a divisor.
 */
package app.wallpaper.picker;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.holder.ThemeHelper;

public final class WallpaperScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public final WallpaperPreviewController target;

	public final float baseScale;

	public WallpaperScaleUpdateListener(WallpaperPreviewController wallpaperPreviewController, float scale) {
		target = wallpaperPreviewController;
		baseScale = scale;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		float floatValue = (Float) valueAnimator.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = target.homePreviewCard.getLayoutParams();
		int measuredWidth = ((ViewGroup) target.homePreviewCard.getParent()).getMeasuredWidth();
		float ratio = ThemeHelper.getInstance().getRatio(target.homePreviewCard.getContext());
		float parentWidth = (float) measuredWidth;
		float startScale = baseScale;
		// grow the card from its start scale to the full parent width
		layoutParams.width = (int) ((1.0f - startScale) * parentWidth * floatValue + parentWidth * startScale);
		float scale = (layoutParams.width / (parentWidth * startScale)) + 0.0f;
		target.wallpaperWrapView.setScaleX(scale);
		target.wallpaperWrapView.setScaleY(scale);
		// Continuing the example, translationX is 1000 × 0.125 × 0.5 = 62.5; with ratio 2,
		// heightDelta is 1600 − 1800 = −200, so translationY is −100.
		float translationX = (((float) ((ViewGroup) target.homePreviewCard.getParent()).getMeasuredWidth()) * (scale - 1.0f)) * 0.5f;
		float heightDelta = (parentWidth * baseScale * ratio) - (layoutParams.width * ratio);
		target.wallpaperWrapView.setTranslationX(translationX);
		target.wallpaperWrapView.setTranslationY(heightDelta / 2.0f);
		// The new width only takes effect after this layout pass.
		target.homePreviewCard.requestLayout();
	}
}
