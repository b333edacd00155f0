package app.widget

import app.version.Version
import java.math.BigInteger

/**
 * Lazy initialisers, one per kind. Kind 3 builds the number a Version is ordered by: major, minor
 * and patch as 32-bit digits, so 1.2.3 < 1.10.0.
 */
class CheckChangeListener(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        3 -> (target as Version).let {
            BigInteger.valueOf(it.major.toLong()).shiftLeft(32).or(BigInteger.valueOf(it.minor.toLong()))
                    .shiftLeft(32).or(BigInteger.valueOf(it.patch.toLong()))
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
