/*
 * Routes a view click to one of fifteen actions, chosen by the integer kind fixed at construction,
 * on the object held in target. Kinds 0 to 13 each cast target to one screen type and act on it:
 * they forward to a handler, restart a pending timer, open a time picker, launch an activity, or
 * show a color, icon-pack, recommendation or stroke/shadow sheet. Any other kind opens the rate
 * prompt for a Launcher and stamps the time.
 */
package app.holder

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View

import app.iconpicker.IconCustomizationFragment
import app.iconpicker.RecommendBottomSheet
import app.iconpicker.SetWallpaperDialog

import app.jalrovik.ui.ActionHandler
import app.jalrovik.ui.ColorEditBottomSheet
import app.jalrovik.ui.ColorPickerDialog
import app.jalrovik.ui.DecorationConfigFragment
import app.jalrovik.ui.IconPackSelectFragment
import app.jalrovik.ui.LogoEditBottomSheet
import app.jalrovik.ui.ShadowFragment
import app.jalrovik.ui.StrokeFragment

import app.billing.PrimeRateUtil
import handlers.FragmentCallback
import listeners.DialogClickListener
import compat.AndroidCompat
import settings.EyeProtectionSettings
import window.WindowUtils

import com.google.android.material.timepicker.MaterialTimePicker
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.auto.wallpaper.ArtDetailFragment
import com.welrovan.auto.wallpaper.settings.AboutActivity
import com.welrovan.auto.wallpaper.sources.SourceManager
import com.welrovan.sidebar.EyeProtectionActivity
import com.torrovex.launcher.Launcher
import com.torrovex.launcher.allapps.AllAppsContainerView
import com.torrovex.launcher.dialog.SetDefaultLauncherDialog
import com.torrovex.launcher.flip.FlipWidgetConfigBottomSheet
import com.torrovex.launcher.setting.fragment.AboutPreFragment
import com.weather.widget.LiuDigtalClock

/**
 * Kind and target must match: each branch casts target without checking, so a mismatch throws
 * ClassCastException only when the view is clicked, not at construction.
 */
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    // Launcher targets fall through to the rate prompt
    constructor(target: Launcher, flag: Boolean) : this(target, 14)

    /**
     * Only kinds 0 and 5 pass the clicked view on; every other branch ignores it.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> LiuDigtalClock.handleClick(target as LiuDigtalClock, view)
            1 -> {
                val fragment = target as ArtDetailFragment
                val context = fragment.context
                // A fragment with no context does nothing on click: no action is sent, the flag
                // stays unchanged and no timer is posted.
                if (context != null) {
                    SourceManager.sendAction(context, 1001)
                    fragment.actionPending = true
                    val handler = fragment.handler
                    val runnable = fragment.pendingRunnable
                    // Removing before posting keeps at most one pending copy and restarts the
                    // delay, so clicks 3 s apart run the runnable once, 10 s after the second
                    // click.
                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, 10000L)
                    // Runs after actionPending is set, so the state update already sees the
                    // pending action.
                    fragment.updateState()
                }
            }
            2 -> (target as AboutActivity).onNavigateUp()
            3 -> {
                val activity = target as EyeProtectionActivity

                // Xiaomi and MIUI devices need their own permission before the schedule can be set
                if (TextUtils.equals("Xiaomi", Build.BRAND) && (AndroidCompat.getMiuiVersion() > 8 || AndroidCompat.miuiPermissionsRequired) && !AndroidCompat.hasXiaomiPermission(activity)) {
                    activity.showXiaomiPermissionDialog()
                } else if (AndroidCompat.miuiPermissionsRequired && !WindowUtils.canDrawOverlays(activity)) {
                    activity.showOverlayPermissionDialog()
                } else {
                    // stored as "hour:minute"
                    val parts = EyeProtectionSettings.getTurnOnTime(activity).split(":")
                    // Parsing "07:30" gives hour 7 and minute 30; a value without a colon throws
                    // on parts[1], and non-digits throw NumberFormatException.
                    val hour = Integer.valueOf(parts[0])
                    val minute = Integer.valueOf(parts[1])
                    val builder = MaterialTimePicker.Builder()
                    builder.setHour(hour).setMinute(minute).setTimeFormat(1).setInputMode(0)
                    val picker = builder.build()
                    picker.addOnPositiveButtonClickListener(DialogClickListener(1, activity, picker))
                    // The picker is hosted by the activity's support fragment manager under the
                    // tag "time_set".
                    picker.show(activity.supportFragmentManager, "time_set")
                }
            }
            4 -> AllAppsContainerView.handleClick(target as AllAppsContainerView)
            5 -> FlipWidgetConfigBottomSheet.handleClick(target as FlipWidgetConfigBottomSheet, view)
            6 -> SetDefaultLauncherDialog.handleClick(target as SetDefaultLauncherDialog)
            7 -> {
                val config = IconConfig("")
                val context = target as HomeActivity
                val intent = Intent(context, MainActivity::class.java)
                // Only the config's title goes into the intent, under the "config" key.
                intent.putExtra("config", config.title)
                context.startActivity(intent)
            }
            8 -> {
                val fragment = target as DecorationConfigFragment

                // Unlike kinds 10 and 11, the picker is shown through the parent manager, so it
                // sits beside the fragment rather than inside it.
                val fm = fragment.parentFragmentManager
                val fill = fragment.decoration.fill
                val callback = FragmentCallback(fragment, 3)
                val dialog = ColorPickerDialog()
                dialog.position = 0
                dialog.colorInfo = fill
                // Color changes from the dialog go to a FragmentCallback of kind 3 bound to this
                // fragment.
                dialog.onColorChangeListener = callback
                dialog.show(fm, "ColorSelectFragment")
            }
            9 -> {
                val sheet = target as LogoEditBottomSheet

                val fm = sheet.parentFragmentManager
                val handler = ActionHandler(sheet, 0)
                val packs = IconPackSelectFragment()
                // The pack chosen in the list is delivered to an ActionHandler of kind 0 bound to
                // the sheet.
                packs.onPackSelected = handler
                packs.show(fm, "IconPackSelectFragment")
            }
            10 -> {
                val fragment = target as ShadowFragment

                // The child manager ties the sheet's lifetime to this fragment.
                val fm = fragment.childFragmentManager
                val color = fragment.shadow.colorInfo
                val sheet = ColorEditBottomSheet()
                // The sheet receives the shadow's colorInfo reference itself, not a new value
                // built here.
                sheet.colorInfo = color
                sheet.show(fm, "ColorEditBottomSheetFragment")
            }
            11 -> {
                val fragment = target as StrokeFragment

                val fm = fragment.childFragmentManager
                // Same flow as kind 10, but the color comes from the stroke's fill.
                val fill = fragment.stroke.fill
                val sheet = ColorEditBottomSheet()
                sheet.colorInfo = fill
                sheet.show(fm, "ColorEditBottomSheetFragment")
            }
            12 -> {
                val fragment = target as IconCustomizationFragment

                // activity!! throws if the fragment is detached when clicked.
                val fm = fragment.activity!!.supportFragmentManager
                val recommendView = fragment.recommendView
                val sheet = RecommendBottomSheet()
                sheet.sectionView = recommendView
                sheet.show(fm, "WallpaperRecommendBottomSheetFragment")
            }
            13 -> {
                val dialog = target as SetWallpaperDialog

                // applied is set first, so it is already true when the callback runs and the
                // dialog closes.
                dialog.applied = true
                // Reports selection 0 to the dialog's wallpaper callback before the dialog is
                // dismissed.
                dialog.wallpaperCallback.onSelected(0)
                dialog.dismiss()
            }
            else -> {
                AboutPreFragment.rate(target as Launcher)
                // The prompt time is recorded only after rate returns; if rate throws, it is not
                // updated.
                PrimeRateUtil.lastRatePromptTime = System.currentTimeMillis()
            }
        }
    }

}
