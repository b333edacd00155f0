package app.editor

/** Told each value a SeekbarContainerView's bar takes, under the bar's key. */
interface ParamChangeListener {
    fun applyEffectParam(key: String, value: Float)
}
