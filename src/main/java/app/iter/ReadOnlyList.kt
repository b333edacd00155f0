/*
 * Gives an abstract read-only List whose subclasses supply count() and get(). Size, membership,
 * search, equality, hashing and sublists are derived from those two. equals and hashCode work
 * element by element, so any list with equal elements in the same order compares equal.
 */
package app.iter

import androidx.core.view.f1_2

internal abstract class ReadOnlyList : List<Any?> {

    /** Number of elements; backs [size]. */
    abstract fun count(): Int

    final override val size: Int
        get() = count()

    override fun contains(element: Any?): Boolean {
        return if (isEmpty()) false else indexOfFirst {
            it == element
        } >= 0
    }

    final override fun containsAll(elements: Collection<Any?>): Boolean {
        return if (elements.isEmpty()) true else elements.all { contains(it) }
    }

    final override fun equals(other: Any?): Boolean {
        // Sizes are compared first, so the other iterator is only advanced when both lengths
        // match.
        return (other === this) || other is List<*> && (other.size == count()) &&
            other.iterator().let { otherIterator -> all { it == otherIterator.next() } }
    }

    final override fun hashCode(): Int {
        // Starts at 1 and folds 31*h + hash, with null counted as 0. For [null, null] that gives
        // (1*31+0)*31+0 = 961.
        return fold(1) { initial, element -> initial * 31 + (element?.hashCode() ?: 0) }
    }

    override fun indexOf(element: Any?): Int {
        return indexOfFirst {
            it == element
        }
    }

    final override fun isEmpty(): Boolean = count() == 0

    override fun iterator(): Iterator<Any?> = f1_2(this, 1)

    override fun lastIndexOf(element: Any?): Int {
        return indexOfLast {
            it == element
        }
    }

    final override fun listIterator(): ListIterator<Any?> = ReadOnlyListIterator(this, 0)
    final override fun listIterator(index: Int): ListIterator<Any?> = ReadOnlyListIterator(this, index)

    final override fun subList(fromIndex: Int, toIndex: Int): List<Any?> =
        SubList(this, fromIndex, toIndex)

    final override fun toString(): String = joinToString(", ", "[", "]") {
        when {
            // A list that contains itself prints a marker, so toString does not recurse forever.
            it === this -> "(this Collection)"
            else -> it.toString()
        }
    }
}
