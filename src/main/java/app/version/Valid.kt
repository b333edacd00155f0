/*
 * Holds a value that has passed every check so far. validate runs the predicate on it: a pass
 * returns this same object, and a failure returns an Invalid carrying the message, logger and
 * mode.
 */
package app.version

public class Valid(
        value: Any,
        verificationMode: Int,

        logger: ValidationLogger?
): Validator() {
    public override val value: Any
    public val verificationMode: Int
    public val logger: ValidationLogger?

    public override fun validate(message: String, validator: (Any) -> Boolean): Validator
            = if (validator.invoke(this.value)) this
            else Invalid(this.value, message, this.logger, this.verificationMode)

    init {
        this.value = value
        this.verificationMode = verificationMode
        this.logger = logger
    }
}
