package app.slider

/** Told each value a SeekbarContainerView's bar takes, under the bar's key. */
interface ValueChangeListener {
    fun onValueChanged(type: String, value: Float)
}
