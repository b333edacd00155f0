package app.image2

import app.stream.ByteArrayPool
import java.io.BufferedInputStream
import java.io.InputStream

/**
 * A buffered stream that can go back to its mark (for a decoder that reads the header twice); its
 * buffer comes from the pool and goes back on release().
 */
class ResettableStream(source: InputStream, private val pool: ByteArrayPool) :
    BufferedInputStream(source, 65536) {

    init {
        buf = pool.get(65536)
    }

    @Synchronized
    fun release() {
        val buffer = buf
        if (buffer != null) {
            pool.put(buffer)
        }
    }
}
