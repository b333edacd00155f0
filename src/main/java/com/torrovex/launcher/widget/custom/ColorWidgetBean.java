package com.torrovex.launcher.widget.custom;

import android.content.Context;

/**
 * The colour widget's bean. Its companion keeps each widget id's type (e.g. "compose_clock_2") in
 * the widget_cfg_pref_name prefs, where ColorWidgetBeanCompanion.getWidgetType reads it.
 */
public final class ColorWidgetBean {

    private ColorWidgetBean() {
    }

    public static final class Companion {
        private Companion() {
        }

        public static void setWidgetType(Context context, int id, String type) {
            context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit()
                    .putString("pref_widget_type" + id, type).commit();
        }
    }
}
