package com.welrovan.theme.store.data.model

import themedata.ThemeItem

/** Events of the theme store posted on ThemeStoreData.themeEvent. */
sealed class ThemeEvent {
    /** A theme was downloaded and extracted into the theme folder. */
    class Downloaded(val theme: ThemeItem) : ThemeEvent()
}
