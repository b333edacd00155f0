package v3

/** The result callback of applying a customization, under the name some callers import. */
typealias RequestManagerFactory = app.callbacks.RequestManagerFactory
