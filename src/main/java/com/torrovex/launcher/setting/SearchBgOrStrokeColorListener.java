/*
 * Applies a color chosen in a color-picker preference to one of two settings screens, taking the
 * path set by mode. Mode 0 treats target as a SearchStyleActivity and recolors its search bar
 * swatch and preview. Any other mode treats target as a StrokeColorClickListener, then recolors,
 * saves and refreshes the icon stroke color of its IconLayoutActivity.
 */
package com.torrovex.launcher.setting;

import android.content.res.Resources;
import android.preference.Preference;
import android.view.View;
import android.widget.ImageView;

import graphics.ColorIconDrawable;

import app.prefs.PrefsRequest;

final class SearchBgOrStrokeColorListener implements Preference.OnPreferenceChangeListener {
    /**
     * Cast to SearchStyleActivity or StrokeColorClickListener according to mode, so a mismatched
     * pair throws ClassCastException on the first color change.
     */
    final View.OnClickListener target;
    public final int mode;

    public SearchBgOrStrokeColorListener(int mode, View.OnClickListener target) {
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final boolean onPreferenceChange(Preference preference, Object o) {
        boolean handled;
        switch (this.mode) {
            default: {
                // The new value must be an Integer; any other type throws here before anything is
                // changed.
                int color = (Integer) o;
                StrokeColorClickListener strokeColorClickListener = (StrokeColorClickListener) this.target;
                IconLayoutActivity.getBinding(strokeColorClickListener.activity).iconLayoutMain.strokeColor.setColor(color);
                // The color is stored on the activity first, so the value read back and written to
                // preferences is the new one, and the icons redraw only after it is saved.
                IconLayoutActivity.setStrokeColor(strokeColorClickListener.activity, color);
                IconLayoutActivity iconLayoutActivity = strokeColorClickListener.activity;
                int strokeColor = IconLayoutActivity.getStrokeColor(iconLayoutActivity);
                PrefsRequest.getInstance(iconLayoutActivity).putInt(strokeColor, PrefsRequest.getPrefsName(iconLayoutActivity), "icon_stroke_color");
                IconLayoutActivity.postIconRefresh(strokeColorClickListener.activity);
                handled = true;
                break;
            }
            case 0: {
                int color = (Integer) o;
                SearchStyleActivity searchStyleActivity = (SearchStyleActivity) this.target;
                // Only the field changes here; the search style reaches preferences later, in
                // SearchStyleActivity.onPause.
                SearchStyleActivity.setColor(searchStyleActivity, color);
                ImageView imageView = SearchStyleActivity.getBgColorIcon(searchStyleActivity);
                Resources resources = searchStyleActivity.getResources();
                int currentColor = SearchStyleActivity.getColor2(searchStyleActivity);
                imageView.setImageDrawable(new ColorIconDrawable(currentColor, resources));
                SearchStyleActivity.refreshPreSearchBg(searchStyleActivity);
                handled = true;
            }
        }
        return handled;
    }
}
