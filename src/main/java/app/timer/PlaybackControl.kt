package app.timer

/** Seeking of a timed playback, in microseconds. */
interface PlaybackControl {
    fun seekTo(timeUS: Long)
    fun clear()
    fun getDuration(): Long
}
