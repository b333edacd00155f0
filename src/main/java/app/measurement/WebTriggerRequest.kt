package app.measurement

/** The request of MeasurementClient.registerWebTrigger: the web triggers to register (unsupported here: the call fails before reading it). */
public class WebTriggerRequest
