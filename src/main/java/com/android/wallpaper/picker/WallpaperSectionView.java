/*
 * Section view holding a preview card whose size is set from its parent's width, on the first
 * measure pass that finds the card unsized.
 */
package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import app.holder.ThemeHelper;

import com.welrovan.oreo.R;

public final class WallpaperSectionView extends SectionView {
    /**
     * Fraction of the parent width the card takes; it is static, so a change affects every
     * instance on its next qualifying measure.
     */
    public static float widthScale = 0.5f;
    public CardView homePreview;
    public FrameLayout wallpaperWrap;

    public WallpaperSectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        CardView cardView = (CardView) findViewById(R.id.home_preview);
        this.homePreview = cardView;
        this.wallpaperWrap = (FrameLayout) cardView.findViewById(R.id.wallpaper_wrap_view);
        this.homePreview.setCardElevation(0.0f);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        CardView cardView = this.homePreview;
        // 8 is View.GONE; a gone card is not resized.
        if (cardView.getVisibility() != 8) {
            float densityScale = ThemeHelper.getInstance().getRatio(getContext());
            int measuredWidth = (int) (((ViewGroup) cardView.getParent()).getMeasuredWidth() * widthScale);
            int measuredWidth2 = (int) (((int) (((ViewGroup) cardView.getParent()).getMeasuredWidth() * 0.5f)) * densityScale);
            int cardHeight = (int) (measuredWidth * densityScale);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
            // Layout sizes of 10 px or less, including MATCH_PARENT (-1) and WRAP_CONTENT (-2),
            // count as unsized; once real sizes are stored this block is skipped.
            if (marginLayoutParams.width <= 10 || marginLayoutParams.height <= 10) {
                marginLayoutParams.height = cardHeight;
                marginLayoutParams.width = measuredWidth;
                // The parent is re-measured to an exact height only when the card height differs
                // from half the parent width times the ratio. Example: with a parent 1000 wide and
                // a ratio of 2.0, widthScale 0.5 gives a 500 × 1000 card and a target of 1000, so
                // no re-measure; widthScale 0.4 gives 400 × 800, so the parent is measured 1000
                // tall and the card 400 × 800.
                if (cardHeight != measuredWidth2) {
                    ((ViewGroup) cardView.getParent()).measure(View.MeasureSpec.makeMeasureSpec(((ViewGroup) cardView.getParent()).getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec(measuredWidth2, 1073741824));
                    cardView.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(cardHeight, 1073741824));
                }
                cardView.setRadius(getResources().getDimension(R.dimen.wallpaper_picker_entry_card_corner_radius));
            }
        }
        FrameLayout frameLayout = this.wallpaperWrap;
        if (frameLayout != null) {
            ThemeHelper.getInstance().getRatio(getContext());
            frameLayout.getLayoutParams();
        }
    }
}
