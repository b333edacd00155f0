package com.torrovex.launcher.widget.custom;

import androidx.annotation.Keep;

import java.util.ArrayList;

/** One layer of a configured clock widget: its type (text_clock_1, free_style, ...), views and place. */
@Keep
public class ComposeLayerBean {
    public String type = "";
    public ArrayList<ViewInfo> views;
    public ViewPosition position;
}
