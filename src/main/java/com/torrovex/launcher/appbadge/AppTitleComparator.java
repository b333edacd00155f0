/*
 * Sorts launcher apps for a list: apps whose package is in the owning activity's selected-package
 * list come first, then apps are ordered by title with a locale-aware Collator, and component
 * names break ties. The selected list is read from the activity on every comparison, so it must be
 * filled before sorting starts.
 */
package com.torrovex.launcher.appbadge;

import com.torrovex.launcher.AppInfo;
import com.torrovex.launcher.util.WordLocaleUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;

/**
 * Orders apps whose package is selected first, then by title, then by component name.
 */
final class AppTitleComparator implements Comparator<AppInfo> {
    final SetMoreAppsShowBadgeActivity owner;
    private final Collator collator;

    public AppTitleComparator(SetMoreAppsShowBadgeActivity owner) {
        this.owner = owner;
        // Collator for the default locale, so titles sort by language rules rather than by raw
        // char codes.
        collator = Collator.getInstance();
    }

    @Override
    public final int compare(final AppInfo appInfo1, final AppInfo appInfo2) {
        ArrayList selectedPkgs = SetMoreAppsShowBadgeActivity.getSelectedPkgs(owner);
        boolean contains1 = false;
        boolean contains2 = false;
        // Only a non-empty list can put one app ahead of the other; when both or neither package
        // is selected, both flags agree and ordering falls through to titles.
        if (selectedPkgs != null && !SetMoreAppsShowBadgeActivity.getSelectedPkgs(owner).isEmpty()) {
            contains1 = SetMoreAppsShowBadgeActivity.getSelectedPkgs(owner).indexOf(appInfo1.componentName.getPackageName()) > -1;
            contains2 = SetMoreAppsShowBadgeActivity.getSelectedPkgs(owner).indexOf(appInfo2.componentName.getPackageName()) > -1;
        }

        if (contains1 && !contains2) {
            return -1;
        } else if (contains2 && !contains1) {
            return 1;
        }

        String t1, t2;

        t1 = appInfo1.title != null ? appInfo1.title.toString().trim() : "";
        // A trimmed title whose first char is not an ASCII letter is replaced by WordLocaleUtils'
        // getFirstLetter result before comparing; "  Maps " becomes "Maps" and is compared as is,
        // and a null or blank title becomes "".
        t1 = t1.length() == 0 ? "" : !t1.substring(0, 1).matches("[a-zA-Z]+")? WordLocaleUtils.getIntance().getFirstLetter(t1): t1;

        t2 = appInfo2.title != null ? appInfo2.title.toString().trim() : "";
        t2 = t2.length() == 0 ? "" : !t2.substring(0, 1).matches("[a-zA-Z]+")? WordLocaleUtils.getIntance().getFirstLetter(t2): t2;

        final int compareResult = collator.compare(t1, t2);
        // Equal titles fall back to component name, so distinct apps never compare as equal and
        // their order stays fixed.
        if (compareResult == 0) {
            return appInfo1.componentName.compareTo(appInfo2.componentName);
        }

        return compareResult;
    }
}
