package app.stream

/** Gives back a stream rewound to its start, and releases it when done. */
interface StreamRewinder {
    fun resetStream(): Any
    fun release2()
}
