package app.version

/**
 * A failed result: once a check fails, later checks are skipped and this result (the value, the
 * message of the failed check) is kept. In log mode (verificationMode 1) the failure goes to the
 * logger when it is made.
 */
public class Invalid(
        public override val value: Any,
        public val message: String,
        public val logger: ValidationLogger?,
        public val verificationMode: Int
): Validator() {
    public override fun validate(message: String, validator: (Any) -> Boolean): Validator = this

    init {
        if (verificationMode == 1) logger?.log(formatMessage(value, message))
    }
}
