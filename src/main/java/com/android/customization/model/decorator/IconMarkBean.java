package com.android.customization.model.decorator;

/** The resources of one themed-icon node of the themed_icon list: its mark image. */
public class IconMarkBean {
    public String name;
    public String url;
}
