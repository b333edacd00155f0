package events;

/** Posted when a day has no usage data to rank. */
public final class UsageEmptyEvent {
}
