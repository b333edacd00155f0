/*
 * Builds a folder preview background for the icon at (cellX, cellY) as soon as it is constructed.
 * When the alarm fires, it installs that background as the workspace's folder-creation background
 * and animates it to accept at the same cell. It then clears the layout's drag outlines and sets
 * drag mode 1. Preparing the background up front leaves the alarm only the swap and the animation.
 */
package com.torrovex.launcher

import android.text.TextUtils

import com.welrovan.oreo.R
import com.torrovex.launcher.folder.FolderIcon.PreviewBackground
import com.torrovex.launcher.setting.LauncherPrefs

internal class FolderCreationAlarmListener(private val workspace: Workspace,
                                                    private val layout: CellLayout, private val cellX: Int,
                                                    private val cellY: Int) : OnAlarmListener {
    private val bg: PreviewBackground

    init {
        val profile = workspace.mLauncher.getDeviceProfile()
        // The cell must hold a BubbleTextView, whose measured width and top padding size the
        // preview; any other child fails the cast.
        val child = layout.getChildAt(cellX, cellY) as BubbleTextView

        val mFolderPreviewStyle = LauncherPrefs.getString(workspace.mLauncher, R.string.folder_preview_style_circle_default, "ui_folder_preview_style")
        bg = PreviewBackground()
        bg.setContext(workspace.mLauncher)
        // "Square" sets square and "round_corner" sets round; any other value, including the
        // circle default, leaves both false.
        bg.setIsSquare(TextUtils.equals("Square", mFolderPreviewStyle))
        bg.setIsRound(TextUtils.equals("round_corner", mFolderPreviewStyle))
        bg.setup(workspace.getResources().displayMetrics, profile, null,
            child.measuredWidth, child.paddingTop)
        bg.isClipping = false
    }

    override fun onAlarm() {
        Workspace.setFolderCreationBackground(workspace, bg)
        Workspace.getFolderCreationBackground(workspace).animateToAccept(cellX, cellY, layout)
        layout.clearDragOutlines()
        workspace.setDragMode(1)
    }
}
