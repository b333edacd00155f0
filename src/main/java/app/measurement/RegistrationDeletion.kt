package app.measurement

/** The request of MeasurementClient.deleteRegistrations: which registrations to delete (unsupported here: the call fails before reading it). */
public class RegistrationDeletion
