package app.timer

/**
 * The position of a playback of the given duration (microseconds) for its control; seek(-1)
 * clears the position.
 */
class PlaybackTimer(private val durationUs: Long, val control: PlaybackControl) {
    var positionUs: Long = -1L
        private set

    fun seek(timeUs: Long) {
        positionUs = if (timeUs < 0) -1L else minOf(timeUs, durationUs)
    }

    fun duration(): Long = durationUs
}
