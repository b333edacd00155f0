/*
 * Base for chained validation, where each validate call returns the validator to continue with.
 * The companion also formats check messages and parses version strings.
 */
package app.version

import java.util.regex.Matcher
import java.util.regex.Pattern

public abstract class Validator {
    public abstract val value: Any

    public abstract fun validate(message: String, validator: (Any) -> Boolean): Validator

    public companion object {
        @JvmStatic
        public fun formatMessage(msg: Any, message: String): String {
            return message + " value: " + msg
        }

        @JvmStatic
        public fun parse(version: String?): Version? {
            if (version == null || version.isBlank()) { return null }

            // All three numeric parts are required and the pre-release suffix is optional:
            // "1.2.3-beta" gives Version(1, 2, 3, "beta") and "1.2.3" gives an empty suffix.
            // Strings such as "1.2" or "v1.2.3" give null.
            val matcher: Matcher = Pattern.compile("(\\d+)(?:\\.(\\d+))(?:\\.(\\d+))(?:-(.+))?").matcher(version)
            if (!matcher.matches()) { return null }
            val major: String? = matcher.group(1)
            if (major == null) { return null }
            val minor: String? = matcher.group(2)
            if (minor == null) { return null }
            val patch: String? = matcher.group(3)
            if (patch == null) { return null }

            val pre: String = if (matcher.group(4) != null) matcher.group(4) else ""

            return Version(Integer.parseInt(major), Integer.parseInt(minor), Integer.parseInt(patch), pre)
        }
    }
}
