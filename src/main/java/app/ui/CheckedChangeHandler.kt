/*
 * Forwards a CompoundButton's checked state to one of five targets, chosen by the kind fixed at
 * construction. The target must be of the type that kind expects, or the cast throws. Kinds 2, 3
 * and others update a style setting and then call ToastUtils.notifyChanged.
 */
package app.ui

import android.widget.CompoundButton
import com.welrovan.editlib.EditInfoActivity
import com.torrovex.launcher.setting.dock.DockBgSettingActivity
import app.jalrovik.ui.GlossyConfigFragment
import app.jalrovik.ui.ShadowFragment
import app.jalrovik.ui.StrokeFragment
import toast.ToastUtils

/**
 * Kinds 0 to 3 each have their own branch; any other kind value is treated as a StrokeFragment.
 */
class CheckedChangeHandler(
    val target: Any,
    val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(change: CompoundButton?, checked: Boolean) {
        when (kind) {
            0 -> {
                DockBgSettingActivity.setDrawableNavEnable(target as DockBgSettingActivity, checked)
            }

            1 -> {
                (target as EditInfoActivity).optionChecked = checked
            }

            2 -> {
                // toggles bit 0x100 of the glossy target mask
                (target as GlossyConfigFragment).apply {
                    // Example: target 0x001 becomes 0x101 when checked, and 0x1FF becomes 0x0FF
                    // when unchecked; the other bits are left as they were.
                    glossy.target =
                        if (checked) {
                            (glossy.target or 0x100)
                        } else {
                            (glossy.target and 0x100.inv())
                        }

                    ToastUtils.notifyChanged(requireContext())
                }
            }

            3 -> {
                (target as ShadowFragment).apply {
                    shadow.isInStroke = checked
                    ToastUtils.notifyChanged(requireContext())
                }
            }

            else -> {
                (target as StrokeFragment).apply {
                    stroke.isEnabled = checked
                    ToastUtils.notifyChanged(requireContext())
                }
            }
        }
    }
}
