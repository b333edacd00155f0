package app.version

/** Receives the messages of failed checks (see Invalid). */
public fun interface ValidationLogger {
    public fun log(message: String)
}
