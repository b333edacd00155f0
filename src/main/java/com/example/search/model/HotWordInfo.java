package com.example.search.model;

/**
 * A hot word (text and the search link it opens) or a top site (name, link and icon). Links come
 * without scheme, "//host/path", and are opened as "http:" + url.
 */
public final class HotWordInfo {
    public String text;
    public String url;
    public String icon;
}
