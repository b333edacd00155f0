package com.galnerel.edit.studio

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** "UPDATE_ICONS" (a sheet changed the config): re-render the editor's preview. */
class BroadcastListener(private val activity: MainActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        activity.refreshPreviewThrottled()
    }
}
