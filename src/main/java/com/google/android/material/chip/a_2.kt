package com.google.android.material.chip

import android.widget.CompoundButton
import toast.ToastUtils
import app.jalrovik.ui.TextureConfigFragment

/**
 * A switch listener chosen by kind (a project class under a library package name). Kind 4: the
 * texture sheet's second switch sets bit 8 (256) of the texture's target layers, e.g. a target of
 * 1 becomes 257 when checked; the edit is marked changed.
 */
class a_2(val fragment: Any, val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind != 4) return
        val host = fragment as TextureConfigFragment
        host.texture.target = if (isChecked) host.texture.target or (1 shl 8) else host.texture.target and (1 shl 8).inv()
        ToastUtils.notifyChanged(host.requireContext())
    }
}
