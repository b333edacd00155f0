/*
 * Provides several orderings in one Comparator, chosen by the kind given at construction. Each
 * kind casts both arguments to its own element type, so a comparator may only sort lists of that
 * type. Kinds 0 to 2 sort likes, score and rank in descending order. Kind 3 sorts directories
 * before files, and kind 4 sorts names with day-number suffixes. Kind 5 puts pinned apps first and
 * then orders by pinyin title. Kind 6 sorts files newest first, kind 7 sorts by ascending index,
 * and any other kind compares whether icons are bitmaps.
 */
package app.dispatch2;

import android.content.ComponentName;
import android.graphics.drawable.BitmapDrawable;

import app.apps.AppItem;
import pinyin.PinyinHelper;
import util.ThemeUtils;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        switch (kind) {
            case 0: {
                themedata.ThemeItem x = (themedata.ThemeItem) obj1;
                themedata.ThemeItem y = (themedata.ThemeItem) obj2;
                // Subtracting x from y gives descending order: with 5 and 9 likes, 9 - 5 = 4 is
                // positive, so the 9-like theme comes first.
                return y.likeNum - x.likeNum;
            }
            case 1: {
                com.welrovan.sidebar.SidebarItem x = (com.welrovan.sidebar.SidebarItem) obj1;
                com.welrovan.sidebar.SidebarItem y = (com.welrovan.sidebar.SidebarItem) obj2;
                // The difference is cast to int before returning, so only its integer part decides
                // the order.
                return (int) (y.score - x.score);
            }
            case 2: {
                app.rank.RankedItem x = (app.rank.RankedItem) obj1;
                app.rank.RankedItem y = (app.rank.RankedItem) obj2;
                return y.getRank() - x.getRank();
            }
            case 3: {
                File file1 = (File) obj1;
                File file2 = (File) obj2;
                // Directories go before files; two entries of the same kind are ordered by name.
                if (file1.isDirectory() && file2.isFile())
                    return -1;
                if (file1.isFile() && file2.isDirectory())
                    return 1;
                return file1.getName().compareTo(file2.getName());
            }
            case 4: {
                String x = (String) obj1;
                String y = (String) obj2;
                // Two strings sharing one of these prefixes are ordered by their trailing "_1" to
                // "_31" number, so "calendar_2" comes before "calendar_10". If either string has
                // no such suffix, plain string order is used.
                if ((x.startsWith("calendar_") && y.startsWith("calendar_")) ||
                        (x.startsWith("sunrise_") && y.startsWith("sunrise_")) ||
                        (x.startsWith("today_") && y.startsWith("today_"))) {
                    int data1 = 0;
                    for (int i = 1; i <= 31; i++) {
                        if (x.endsWith("_" + i)) {
                            data1 = i;
                            break;
                        }
                    }
                    int data2 = 0;
                    for (int i = 1; i <= 31; i++) {
                        if (y.endsWith("_" + i)) {
                            data2 = i;
                            break;
                        }
                    }
                    if (data1 != 0 && data2 != 0) {
                        return data1 - data2;
                    }
                }
                return x.compareTo(y);
            }
            case 5: {
                AppItem x = (AppItem) obj1;
                AppItem y = (AppItem) obj2;
                if (x.pinned != y.pinned) {
                    // Pinned apps come first. Among apps with the same pin state, an app with a
                    // null component name sorts before one that has a component name.
                    return x.pinned ? -1 : 1;
                } else {
                    ComponentName cn1 = x.componentName;
                    if (cn1 == null) {
                        return y.componentName == null ? 0 : -1;
                    }
                    ComponentName cn2 = y.componentName;
                    if (cn2 == null) {
                        return 1;
                    }

                    String pinYin1;
                    String pinYin2;

                    String key = x.title;
                    if (key == null) {
                        key = "";
                    } else {
                        key = key.trim();
                    }
                    if (key.length() == 0) {
                        pinYin1 = "";
                    } else if (!key.substring(0, 1).matches("[a-zA-Z]+")) {
                        pinYin1 = PinyinHelper.getInstance().getPinyin(key);
                    } else {
                        pinYin1 = key;
                    }
                    key = y.title;
                    if (key == null) {
                        key = "";
                    } else {
                        key = key.trim();
                    }
                    if (key.length() == 0) {
                        pinYin2 = "";
                    } else if (!key.substring(0, 1).matches("[a-zA-Z]+")) {
                        pinYin2 = PinyinHelper.getInstance().getPinyin(key);
                    } else {
                        pinYin2 = key;
                    }

                    int result = Collator.getInstance().compare(pinYin1, pinYin2);
                    if (result == 0) {
                        result = cn1.compareTo(cn2);
                    }
                    return result;
                }
            }
            case 6: {
                File file1 = (File) obj1;
                File file2 = (File) obj2;
                // Newest first. The long difference is compared by sign instead of being cast, so
                // gaps wider than int range still order correctly.
                long diff = file1.lastModified() - file2.lastModified();
                if (diff > 0)
                    return -1;
                else if (diff == 0)
                    return 0;
                else
                    return 1;
            }
            case 7: {
                app.order.IndexedItem m1 = (app.order.IndexedItem) obj1;
                app.order.IndexedItem m2 = (app.order.IndexedItem) obj2;

                return Integer.compare(m1.index, m2.index);
            }
            default: {
                AppItem x = (AppItem) obj1;
                AppItem y = (AppItem) obj2;
                // The arguments are passed as y then x, which reverses whatever order
                // ThemeUtils.compareFlags gives for "icon is a BitmapDrawable".
                return ThemeUtils.compareFlags(y.icon instanceof BitmapDrawable, x.icon instanceof BitmapDrawable);
            }
        }
    }

    /**
     * For kind 6, equals returns true for any other kind 6 comparator.
     */
    @Override
    public boolean equals(Object obj) {
        switch (kind) {
            case 6:
                return obj instanceof SortComparator && ((SortComparator) obj).kind == 6;
            default:
                return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // A fixed hash for kind 6 matches its equals rule, so equal comparators hash alike; other
        // kinds use identity.
        return kind == 6 ? 6 : super.hashCode();
    }
}
