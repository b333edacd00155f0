package com.torrovex.launcher.widget.custom;

import androidx.annotation.Keep;

/** A parallax clock style of the widget server's list: name, preview, resource version and style. */
@Keep
public class SamsungClockWidgetBean {
    public String name = "";
    public String previewUrl;
    public String preview_name;
    public int version;
    public String style;
}
