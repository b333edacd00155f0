/*
 * Presents a window of a parent ReadOnlyList by shifting each index by offset and reading through
 * to the parent.
 */
package app.iter

import java.util.RandomAccess
import util.FileUtils

internal class SubList(private val parentList: ReadOnlyList, private val offset: Int, toIndex: Int) :
    ReadOnlyList(), RandomAccess {

    private val length: Int

    init {
        FileUtils.checkRange(offset, toIndex, parentList.count())
        length = toIndex - offset
    }

    override fun get(index: Int): Any? {
        if ((index !in 0 until length)) {
            throw IndexOutOfBoundsException("index: $index, size: $length")
        }

        // With offset 2 and toIndex 5, length is 3 and get(1) reads parent[3], while get(3)
        // throws.
        val safeIndex = index + offset
        return parentList[safeIndex]
    }

    override fun count(): Int {
        return length
    }
}
