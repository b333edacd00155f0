/*
 * Download listener for a widget theme. On success it passes the fragment, itself, the progress
 * bar and the type to d_2, run on the activity's UI thread. When the fragment has no activity
 * nothing runs, and progress and error reports are ignored.
 */
package com.torrovex.launcher.widget.custom

import android.view.View

import androidx.fragment.app.d_2

import com.lib.request.Request

class ComposeWidgetDownloadCallback(private val bottomDialogFragment: ComposeClockWeatherBottomDialogFragment, private val progressBar: View, private val type: String) : Request.DownloadCallback {
    override fun onProgress(bytesRead: Long, totalBytes: Long) {
    }

    override fun onSuc() {
        bottomDialogFragment.activity?.runOnUiThread(d_2(bottomDialogFragment, this, progressBar, type))
    }

    override fun onError() {
    }
}
