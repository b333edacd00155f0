package com.ironsource.sdk.controller

import android.content.ActivityNotFoundException
import android.content.Intent
import app.model.AppItem
import com.galnerel.edit.studio.MainActivity

/**
 * A one-argument action chosen by kind (a project class under a library package name). Kind 2: a
 * long press on an app of the editor's preview sheet starts that app, to see its icon at home.
 */
class z_2(val target: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (kind != 2) return
        val activity = target as MainActivity
        val item = value as AppItem
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setComponent(item.componentName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
