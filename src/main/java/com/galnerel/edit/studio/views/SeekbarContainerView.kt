package com.galnerel.edit.studio.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.SeekBar
import app.databinding.SeekbarItemBaseBinding
import app.databinding.SeekbarItemBinding
import com.welrovan.oreo.R

/**
 * A titled seek bar of the icon editor's sheets. The layout gives it a `key` (the name its listener
 * gets with each value: angle, radius, scale, opacity, ...), a `title` and a `max` (plain attributes).
 * Each change is reported as (key, progress) to the listener, whichever of the editor's listener
 * forms it is; a () -> Unit listener is just called.
 */
class SeekbarContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), SeekBar.OnSeekBarChangeListener {

    /** The bar under the names the sheets use for it. */
    class Bars(@JvmField val progressBar: SeekBar)

    val key: String = attrs?.getAttributeValue(null, "key") ?: ""
    val seekbarLayout: SeekbarItemBaseBinding
    val binding: Bars

    /** The listener; callback and onProgressChange are other names for it. */
    var listener: Any? = null
    var callback: Any?
        get() = listener
        set(value) { listener = value }
    var onProgressChange: Any?
        get() = listener
        set(value) { listener = value }
    val content: SeekbarItemBaseBinding get() = seekbarLayout
    val viewBinding: SeekbarItemBaseBinding get() = seekbarLayout

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.seekbar_item_layout, this, false)
        addView(root)
        seekbarLayout = SeekbarItemBinding(
            null, root, root.findViewById(R.id.seek_bar), root.findViewById(R.id.seekbar_iv),
            root.findViewById(R.id.seekbar_reset), root.findViewById(R.id.seekbar_title),
            root.findViewById(R.id.seekbar_value)
        )
        binding = Bars(seekbarLayout.seekBar)
        seekbarLayout.seekbarTitle.text = attrs?.getAttributeValue(null, "title") ?: key
        attrs?.getAttributeValue(null, "max")?.toIntOrNull()?.let { seekbarLayout.seekBar.max = it }
        seekbarLayout.seekBar.setOnSeekBarChangeListener(this)
        seekbarLayout.seekbarValue.text = seekbarLayout.seekBar.progress.toString()
        val start = seekbarLayout.seekBar.progress
        seekbarLayout.seekbarResetIcon.setOnClickListener { seekbarLayout.seekBar.progress = start }
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        seekbarLayout.seekbarValue.text = progress.toString()
        val value = progress.toFloat()
        when (val l = listener) {
            is app.editor.ParamChangeListener -> l.applyEffectParam(key, value)
            is app.editor.ValueChangeListener -> l.setProperty(key, value)
            is app.slider.ValueChangeListener -> l.onValueChanged(key, value)
            is Function2<*, *, *> -> @Suppress("UNCHECKED_CAST") (l as (String, Float) -> Unit)(key, value)
            is Function0<*> -> l()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
