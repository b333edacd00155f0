/*
 * Caches the views of one uninstall-list row; AppListAdapter stores it as the row's tag so
 * rebinding skips repeated view lookups.
 */
package com.welrovan.sidebar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class AppViewHolder {
    public TextView nameView;
    public TextView sizeView;
    public ImageView iconView;
    public CheckBox checkBox;
    public View rootView;
    public ImageView infoButton;
}
