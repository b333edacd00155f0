package com.android.customization.model.color

/** The colour chosen on the colour sheet; listener hears each new pick. */
class ColorPickSettings(var listener: ((Int) -> Unit)? = null) {
    var color: Int = 0
        set(value) {
            field = value
            listener?.invoke(value)
        }
}
