package app.editor

/** Told each value a SeekbarContainerView's bar takes, under the bar's key. */
interface ValueChangeListener {
    fun setProperty(type: String, value: Float)
}
