/*
 * Routes a compound button's checked-state change to one of several screens, choosing the screen
 * and the setting by the integer `type` given at construction. `target` is cast to the class that
 * `type` expects, so a mismatched pair throws ClassCastException on the first toggle. Type 0
 * updates a sidebar list and a saved preference. Type 1 delegates to the dock background screen.
 * Every other type changes an editing object on a fragment and then calls ToastUtils.notifyChanged
 * with that fragment's context.
 */
package com.welrovan.sidebar

import android.preference.PreferenceManager
import android.widget.CompoundButton
import com.galnerel.edit.studio.MainActivity
import com.torrovex.launcher.setting.dock.DockBgSettingActivity
import app.jalrovik.ui.BlurEditFragment
import app.jalrovik.ui.DecorationConfigFragment
import app.jalrovik.ui.LongShadowFragment
import app.jalrovik.ui.ShadowFragment
import app.jalrovik.ui.TextureConfigFragment
import toast.ToastUtils

class CheckedChangeListener(
    val target: Any,
    val type: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            0 -> {
                // The in-memory adapter is updated first so the list redraws at once; a null
                // adapter only skips the redraw, and the preference is still written.
                val target = target as SiderBarConfigActivity
                val adapter = target.cardAdapter
                if (adapter != null) {
                    adapter.enabled = isChecked
                    adapter.notifyDataSetChanged()
                }
                // apply() stores the flag asynchronously, so a read right after this returns the
                // new value from memory, not from disk.
                PreferenceManager.getDefaultSharedPreferences(target).edit()
                    .putBoolean("pref_desktop_enable_side_bar", isChecked)
                    .apply()
            }

            1 -> {
                // Type 1 hands both the cast and the state change to the activity's static helper.
                DockBgSettingActivity.applyEnableState(
                    target as DockBgSettingActivity,
                    isChecked
                )
            }

            // The display mode is stored as an integer: 1 when checked, 0 when unchecked.
            2 -> {
                (target as DecorationConfigFragment).decoration.setDisplaymode(
                    if (isChecked) 1 else 0
                )
                val flag = MainActivity.defaultFlag
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the toggle fires.
                val ctx = target.requireContext()
                ToastUtils.notifyChanged(ctx)
            }

            3 -> {
                val target = target as BlurEditFragment
                // Each of types 3 to 5 maps the checked state directly onto the edited object's
                // enabled flag.
                target.blur.isEnabled = isChecked
                val flag = MainActivity.defaultFlag
                val ct = target.requireContext()
                ToastUtils.notifyChanged(ct)
            }

            4 -> {
                val target = target as LongShadowFragment
                target.shadow.isEnabled = isChecked
                val flag = MainActivity.defaultFlag
                val ct = target.requireContext()
                ToastUtils.notifyChanged(ct)
            }

            5 -> {
                val target = this.target as ShadowFragment
                target.shadow.isEnabled = isChecked
                val flag = MainActivity.defaultFlag
                val ct = target.requireContext()
                ToastUtils.notifyChanged(ct)
            }

            else -> {
                // Any type other than 0 to 5, including negative values, lands here and must come
                // with a TextureConfigFragment target.
                val target = target as TextureConfigFragment
                target.texture.setRandomRotation(isChecked)
                val flag = MainActivity.defaultFlag
                val ct = target.requireContext()
                ToastUtils.notifyChanged(ct)
            }
        }
    }
}
