/*
 * Represents a three-part version with an optional pre-release label. Ordering compares a
 * BigInteger that each instance computes lazily, once, on first comparison. Equality and hashing
 * use only major, minor and patch, so 1.2.3-beta equals 1.2.3.
 */
package app.version

import paths.PathUtils
import app.widget.CheckChangeListener
import java.math.BigInteger

public class Version(major: Int, minor: Int, patch: Int, preRelease: String): Comparable<Version> {
    public val major: Int
    public val minor: Int
    public val patch: Int
    public val preRelease: String

    public val bigInteger: Lazy<*> = lazy(CheckChangeListener(this, 3))


    public override fun compareTo(other: Version) = (bigInteger.value as BigInteger).compareTo(other.bigInteger.value as BigInteger)

    public override fun equals(other: Any?): Boolean {
        if (other !is Version) { return false }
        else {
            val version2: Version? = other as Version?
            return if (this.major == version2!!.major && this.minor == version2!!.minor) this.patch == version2!!.patch else false
        }
    }

    /**
     * The hash uses the same three fields as equals: for 1.2.3 it is ((527 + 1) * 31 + 2) * 31 + 3
     * = 507473.
     */
    public override fun hashCode()= ((527 + this.major) * 31 + this.minor) * 31 + this.patch

    public override fun toString(): String {
        // A blank label yields an empty suffix, so no dash is added.
        val pre: String = if (!this.preRelease.isBlank()) PathUtils.concat("-", this.preRelease) else ""

        return PathUtils.build(StringBuilder().append(this.major).append('.').append(this.minor).append('.'), this.patch, pre)
    }

    public companion object {
        @JvmField
        public val DEFAULT_VERSION: Version

        init {
            Version(0, 0, 0, "")
            DEFAULT_VERSION = Version(0, 1, 0, "")
            Version(1, 0, 0, "")
        }
    }

    init {
        this.major = major
        this.minor = minor
        this.patch = patch
        this.preRelease = preRelease
    }
}
