package scan

/** A scan: whether it finished, and (in the shared slot) the session that currently holds it. */
class ScanSession {
    @JvmField
    var finished = false

    @JvmField
    var current: ScanSession? = null
}
