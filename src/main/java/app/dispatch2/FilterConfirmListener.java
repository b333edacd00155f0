/*
 * Applies the choices made in the theme filter popup. Each group's FlowLayout selection is written
 * back to NewThemeTabActivity, and the activity's filterTags list is rebuilt from those indices.
 * The filter bar and its adapter are then refreshed, and a message with what set to 6 is sent to
 * the activity's messageHandler. The popup is dismissed last, which runs FilterDismissListener.
 */
package app.dispatch2;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.util.FlowLayout;

import java.util.ArrayList;

public final class FilterConfirmListener implements View.OnClickListener {

    public final NewThemeTabActivity activity;
    public final FlowLayout styleLayout;
    public final FlowLayout shapeLayout;
    public final FlowLayout colorLayout;
    public final FlowLayout lifeLayout;
    public final PopupWindow popup;

    public FilterConfirmListener(NewThemeTabActivity activity, FlowLayout styleLayout, FlowLayout shapeLayout, FlowLayout colorLayout, FlowLayout lifeLayout, PopupWindow popup) {
        this.activity = activity;
        this.styleLayout = styleLayout;
        this.shapeLayout = shapeLayout;
        this.colorLayout = colorLayout;
        this.lifeLayout = lifeLayout;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

        String allStyleIds = styleLayout.selectedIndex;

        String allShapeIds = shapeLayout.selectedIndex;

        String allColorIds = colorLayout.selectedIndex;

        String allLifeIds = lifeLayout.selectedIndex;

        // For each group, an explicit deselect clears the choice and a new tap replaces it. An
        // untouched group keeps the index that was restored when the popup opened.
        activity.selectedStyle = styleLayout.unselected ? null : allStyleIds != null ? allStyleIds : activity.selectedStyle;
        activity.selectedShape = shapeLayout.unselected ? null : allShapeIds != null ? allShapeIds : activity.selectedShape;
        activity.selectedColor = colorLayout.unselected ? null : allColorIds != null ? allColorIds : activity.selectedColor;
        activity.selectedLife = lifeLayout.unselected ? null : allLifeIds != null ? allLifeIds : activity.selectedLife;


        // Tags are rebuilt in the fixed order style, shape, color, life by parsing each stored
        // index, e.g. a selectedStyle of "2" adds styleTags.get(2).
        activity.filterTags.clear();
        ArrayList<String> tags = new ArrayList<>();
        if (activity.selectedStyle != null) {
            tags.add(activity.styleTags.get(Integer.valueOf(activity.selectedStyle).intValue()));
        }
        if (activity.selectedShape != null) {
            tags.add(activity.shapeTags.get(Integer.valueOf(activity.selectedShape).intValue()));
        }
        if (activity.selectedColor != null) {
            tags.add(activity.colorTags.get(Integer.valueOf(activity.selectedColor).intValue()));
        }
        if (activity.selectedLife != null) {
            tags.add(activity.lifeTags.get(Integer.valueOf(activity.selectedLife).intValue()));
        }
        activity.filterTags.addAll(tags);  //增加分類標籤

        if (activity.filterTypeListAdapter != null) {
            activity.filterTypeListAdapter.notifyDataSetChanged();
        }
        // The filter bar is visible only while at least one tag is active.
        if(activity.filterTags.size()>0){
            activity.filterBar.setVisibility(View.VISIBLE);
        }else {
            activity.filterBar.setVisibility(View.GONE);
        }
        Message confirmMsg = Message.obtain();
        confirmMsg. what = 6;
        activity.messageHandler.sendMessage(confirmMsg);

        // Because dismissal comes last, FilterDismissListener runs after the new tags and the
        // handler message are in place.
        popup.dismiss();
    }
}
