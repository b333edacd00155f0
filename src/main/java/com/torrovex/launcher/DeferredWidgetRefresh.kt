/*
 * Defers one workspace-wide widget refresh until the host reports a provider change or the timeout
 * fires. run() detaches both triggers first, and refreshPending stops the mapOverItems pass from
 * running twice when both arrive.
 */
package com.torrovex.launcher

import android.os.Handler

import java.util.ArrayList

class DeferredWidgetRefresh
    (private val mWorkspace: Workspace, private val infos: ArrayList<LauncherAppWidgetInfo>,
     private val host: LauncherAppWidgetHost) : Runnable {
    // Created without a Looper argument, so it binds to the constructing thread's Looper, and the
    // delayed run executes on that thread.
    private val handler: Handler = Handler()

    private var refreshPending = true

    init {
        // Runs once the widget providers change, or after ten seconds at the latest
        host.addProviderChangeListener(this)

        handler.postDelayed(this, 10000)
    }

    override fun run() {
        host.removeProviderChangeListener(this)

        handler.removeCallbacks(this)

        if (refreshPending) {
            refreshPending = false
            mWorkspace.mapOverItems(false,
                WidgetRefreshOperation(this, 2))
        }
    }

    companion object {
        fun getInfos(refresh: DeferredWidgetRefresh): ArrayList<LauncherAppWidgetInfo> {
            return refresh.infos
        }
    }
}
