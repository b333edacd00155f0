/*
 * Holds the label and tile views of one option item and writes its spoken accessibility text.
 * OptionAdapter fills the views when it creates the holder and calls setAccessibilityText while
 * binding.
 */
package app.theme.options;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import option.IconOption;

/**
 * ViewHolder for option tiles.
 */
public final class OptionViewHolder extends RecyclerView.ViewHolder
 {

    public TextView title;
    public View tile;
    public CharSequence titleText;

    /**
     * Formats the string resource with the option title, falling back to the tile's content
     * description when the title is empty. The result goes on the label if it shows text,
     * otherwise on the tile, as both pane title and content description.
     */
    public final void setAccessibilityText(Context context, IconOption option, int stringResId) {
        titleText = option.getTitle();

        if (TextUtils.isEmpty(titleText) && tile != null) {
            titleText = tile.getContentDescription();
        }
        String resString = context.getString(stringResId, titleText);
        if (title != null && !TextUtils.isEmpty(title.getText())) {
            ViewCompat.setAccessibilityPaneTitle(title, resString);
            title.setContentDescription(resString);
        } else if (tile != null) {
            ViewCompat.setAccessibilityPaneTitle(tile, resString);
            tile.setContentDescription(resString);
        }
    }

    public OptionViewHolder(View v) {
        super(v);
    }
}
