/*
 * Opens an editor for one part of iconConfig.logo, chosen by the option key. Each branch hands a
 * child bottom sheet a reference to the matching logo sub-object, so edits made in that sheet
 * change the config in place. Shadow, inner shadow, long shadow and stroke are switched on before
 * their sheet opens. Logo and blur open without toggling anything. iconConfig must be set before
 * any option arrives, since every branch dereferences it with !!.
 */
package app.jalrovik.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galnerel.edit.studio.bean.ColorInfo

class IconEditDialogFragment : IconEditFragment(), EditActionListener {

    init {
        // This runs during construction, so the inherited nullable host is non-null from the
        // start.
        host = this
    }

    override fun onOptionSelected(option: OptionEvent) {
        when (option.key) {
            "Shadow" -> {
                // The effect is enabled as soon as its editor opens, even if the user changes
                // nothing.
                iconConfig!!.logo.shadow.enabled = true
                ShadowFragment().apply {
                    shadow = iconConfig!!.logo.shadow
                    show(this@IconEditDialogFragment.childFragmentManager, "ShadowBottomSheetFragment")
                }
            }

            "InnerShadow" -> {
                iconConfig!!.logo.innerShadow.enabled = true
                // Inner shadow reuses ShadowFragment and the same tag as Shadow. Only the object
                // passed in differs.
                ShadowFragment().apply {
                    shadow = iconConfig!!.logo.innerShadow
                    show(this@IconEditDialogFragment.childFragmentManager, "ShadowBottomSheetFragment")
                }
            }

            "LongShadow" -> {
                iconConfig!!.logo.longShadow.enabled = true
                LongShadowFragment().apply {
                    shadow = iconConfig!!.logo.longShadow
                    show(this@IconEditDialogFragment.childFragmentManager, "ShadowBottomSheetFragment")
                }
            }

            "Logo" -> {
                LogoEditBottomSheet().apply {
                    logo = iconConfig!!.logo
                    show(this@IconEditDialogFragment.childFragmentManager, "LogoDisplayBottomSheetFragment")
                }
            }

            "Stroke" -> {
                iconConfig!!.logo.stroke.enabled = true
                StrokeFragment().apply {
                    stroke = iconConfig!!.logo.stroke
                    show(this@IconEditDialogFragment.childFragmentManager, "StrokeBottomSheetFragment")
                }
            }

            "Blur" -> {
                BlurEditFragment().apply {
                    blur = iconConfig!!.logo.blur
                    show(this@IconEditDialogFragment.childFragmentManager,"BlurBottomSheetFragment")
                }
            }
            "Color" -> {
                // The color editor always edits the first ColorInfo. An empty list gets a default
                // entry first so that index 0 exists.
                if (iconConfig!!.logo.colors.isEmpty()) {
                    iconConfig!!.logo.colors.add(ColorInfo())
                }
                ColorEditBottomSheet().apply {
                    colorInfo = iconConfig!!.logo.colors[0]
                    show(this@IconEditDialogFragment.childFragmentManager, "ColorEditBottomSheetFragment")
                }
            }
            "第三方前景图" -> {
                val options = arrayOf("只有描边", "轮廓提取前景图", "原图灰阶图上色", "Sobel白色背景线条", "Sobel提取描边", "第三方图标延伸裁剪", "第三方图标延伸裁剪，不取前景图")
                val arrLen = options.size
                // Each slot holds its own index, so the stored mode equals the position tapped:
                // the first option gives 0 and the last gives 6. Reordering options changes which
                // mode each label stores.
                val intArr = IntArray(arrLen)
                for (i in 0 until arrLen) {
                    intArr[i] = i
                }
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle("Select Logo Mode")
                    .setItems(options, LogoModeClickListener(this, intArr))
                    .show()
            }
            else -> {}
        }
    }
}
