package com.torrovex.launcher.widget.custom;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * A clock widget style of the widget server's "compose-clock" list: its name (the widget type it
 * sets), its preview and its layers.
 */
@Keep
public class ComposeWidgetBean {
    public String name = "";
    public String preview_name;
    public String previewUrl;
    public ArrayList<ComposeLayerBean> layer;

    public String getPreview_name() {
        return preview_name;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }
}
