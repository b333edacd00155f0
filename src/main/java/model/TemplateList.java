package model;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The icon-shape templates of the icon-edit screen: drawable ids in list order, and the one
 * chosen (a template index, -1 for none).
 */
public final class TemplateList {
    public final Activity activity;
    public final ArrayList<Integer> items;
    public int selectedPosition = -1;

    public TemplateList(Activity activity, ArrayList<Integer> items) {
        this.activity = activity;
        this.items = items;
    }
}
