package com.android.customization.picker.data.bean;

/** One widget a theme asks for (icon_color_adapter.json "widget_cfgs"): its type, name and archive. */
public class WidgetApplyInfo {
    public String widgetType;
    public String widgetName;
    /** An http(s) URL, or a path inside the theme folder. */
    public String download_url;
}
