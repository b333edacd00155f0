/*
 * Reads an icon pack's XML lists through the pack's own Resources. load has to run first, because
 * it sets resources and packageName, which open relies on; prepare comes after it. Each of them
 * opens one parser with open, goes through the start tags and releases it with close in a finally
 * block. open looks for res/xml first, then for an assets file; when neither exists it returns
 * null and the list stays empty rather than null.
 */
package com.welrovan.editlib;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * An installed icon pack: iconMap maps a component's string form to the pack's drawable name
 * (appfilter.xml), iconNames lists the pack's drawables in its own order with "<>"-prefixed
 * category headers (drawable.xml). Both come from the pack's res/xml, else its assets.
 */
public final class IconPackInfo {
    /**
     * When a component appears more than once, the later drawable replaces the earlier one.
     */
    public HashMap<String, String> iconMap;
    /**
     * Null until prepare runs.
     */
    public ArrayList<String> iconNames;
    private Resources resources;
    private String packageName;
    /**
     * The stream under a parser built from an asset, kept so close can release it; null while the
     * parser comes from res/xml.
     */
    private InputStream assetStream;

    public void load(Context context, String packageName) throws Exception {
        this.packageName = packageName;
        resources = context.getPackageManager().getResourcesForApplication(packageName);
        iconMap = new HashMap<>();
        XmlPullParser parser = open("appfilter");
        // Without an appfilter the map is left empty.
        if (parser == null) return;
        try {
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                    String component = parser.getAttributeValue(null, "component");
                    String drawable = parser.getAttributeValue(null, "drawable");
                    if (component != null && drawable != null) {
                        // appfilter writes ComponentInfo{pkg/cls}, as ComponentName.toString() does.
                        iconMap.put(component, drawable);
                    }
                }
            }
        } finally {
            // Runs even when parsing throws; the exception then reaches the caller.
            close(parser);
        }
    }

    public void prepare() throws Exception {
        iconNames = new ArrayList<>();
        XmlPullParser parser = open("drawable");
        if (parser == null) return;
        try {
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String title = parser.getAttributeValue(null, "title");
                String drawable = parser.getAttributeValue(null, "drawable");
                // Example: category title "Social" adds "<>Social"; tags lacking the needed
                // attribute add nothing.
                if ("category".equals(parser.getName()) && title != null) iconNames.add("<>" + title);
                else if ("item".equals(parser.getName()) && drawable != null) iconNames.add(drawable);
            }
        } finally {
            close(parser);
        }
    }

    private void close(XmlPullParser parser) throws Exception {
        // Only a resource parser needs its own close; an asset parser is released through its
        // stream.
        if (parser instanceof XmlResourceParser) ((XmlResourceParser) parser).close();
        if (assetStream != null) {
            assetStream.close();
            assetStream = null;
        }
    }

    private XmlPullParser open(String name) throws Exception {
        int id = resources.getIdentifier(name, "xml", packageName);
        // getIdentifier returns 0 when the pack has no such res/xml file, so assets are tried
        // next.
        if (id != 0) return resources.getXml(id);
        try {
            InputStream in = resources.getAssets().open(name + ".xml");
            assetStream = in;
            XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            return parser;
        } catch (java.io.IOException e) {
            // Only a missing asset gives null; other failures propagate.
            return null;
        }
    }
}
