package editor

/** When the editor's preview was last re-rendered (ms). */
class Throttle {
    @JvmField
    var lastTime: Long = 0L
}
