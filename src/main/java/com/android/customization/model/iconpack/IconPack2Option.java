package com.android.customization.model.iconpack;

/**
 * One icon pack of the picker's pack pager: a bundled pack drawn from drawableId, or a pack from
 * the icon-pack list (preview_name/preview_url for its preview, download_url for the pack zip).
 */
public class IconPack2Option {
    public String name;
    public String preview_name;
    public String preview_url;
    public String download_url;
    public int drawableId;

    public IconPack2Option() {
    }

    public IconPack2Option(String name, String preview_url, String download_url, int drawableId) {
        this.name = name;
        this.preview_url = preview_url;
        this.download_url = download_url;
        this.drawableId = drawableId;
    }
}
