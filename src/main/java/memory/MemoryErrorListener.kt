package memory

/** Told when decoding ran out of memory (DispatchRunnable2 kind 13 passes the error on). */
interface MemoryErrorListener {
    fun onOutOfMemory(error: OutOfMemoryError)
}
