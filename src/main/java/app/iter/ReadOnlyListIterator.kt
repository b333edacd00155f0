/*
 * Iterates a ReadOnlyList with a cursor that sits between elements. next reads at the cursor and
 * moves it right, while previous moves it left and reads there.
 */
package app.iter

/** Walks a [ReadOnlyList] both ways from [index]; it cannot change the list. */
internal class ReadOnlyListIterator(private val list: ReadOnlyList, private var index: Int) : ListIterator<Any?> {
    override fun hasNext(): Boolean = index < list.size

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return list[index++]
    }

    override fun hasPrevious(): Boolean = index > 0

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        return list[--index]
    }

    /**
     * With index 0, nextIndex gives 0 and previousIndex gives -1.
     */
    override fun nextIndex(): Int = index

    override fun previousIndex(): Int = index - 1
}
