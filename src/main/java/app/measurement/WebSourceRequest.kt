package app.measurement

/** The request of MeasurementClient.registerWebSource: the web sources to register (unsupported here: the call fails before reading it). */
public class WebSourceRequest
