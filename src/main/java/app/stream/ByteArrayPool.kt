package app.stream

/** Reuses byte buffers of streams: get a buffer of at least the size, put it back when done. */
class ByteArrayPool {
    private val free = ArrayList<ByteArray>()

    @Synchronized
    fun get(size: Int): ByteArray {
        val index = free.indexOfFirst { it.size >= size }
        return if (index >= 0) free.removeAt(index) else ByteArray(size)
    }

    @Synchronized
    fun put(buffer: ByteArray) {
        if (free.size < 8) free.add(buffer)
    }
}
