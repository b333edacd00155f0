package com.ironsource

import android.view.View
import app.model.AppItem
import app.prime.holder.IconPreviewFragment
import com.welrovan.auto.wallpaper.sources.WallpaperClickListener

/**
 * A click listener chosen by kind (a project class under a library package name). Kind 2: a
 * decoration's picture in the decoration list (a the adapter, b the view holder) selects it, as the
 * list's icon does. Kind 3: an app of the icon preview sheet (a the sheet, b the app) is handed to
 * the sheet's click action and the sheet closes.
 */
internal class dy(val kind: Int, val a: Any?, val b: Any?) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 2) return WallpaperClickListener(4, a, b).onClick(v)
        if (kind != 3) return
        val fragment = a as IconPreviewFragment
        fragment.clickAction(b as AppItem)
        fragment.dismiss()
    }
}
