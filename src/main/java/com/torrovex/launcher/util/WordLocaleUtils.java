package com.torrovex.launcher.util;

import android.icu.text.Transliterator;

/**
 * Sort keys for app titles that do not start with a Latin letter: the title written in Latin
 * letters (accents dropped, other scripts transliterated), so such apps sort among A-Z.
 */
public final class WordLocaleUtils {
    private static WordLocaleUtils sInstance;
    private final Transliterator mToLatin = Transliterator.getInstance("Any-Latin; Latin-ASCII");

    public static synchronized WordLocaleUtils getIntance() {
        if (sInstance == null) {
            sInstance = new WordLocaleUtils();
        }
        return sInstance;
    }

    /** The title in Latin letters, or the title itself when it has no letter to write so. */
    public String getFirstLetter(String title) {
        String latin = mToLatin.transliterate(title);
        return latin.isEmpty() || !Character.isLetter(latin.charAt(0)) ? title : latin;
    }
}
