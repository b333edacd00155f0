package app.events;

/** An event waiting in a queue for delivery to its subscriber; next links the queue. */
public final class PendingPost {
    public Object event;
    public Object subscription;
    public PendingPost next;

    public PendingPost(Object event, Object subscription) {
        this.event = event;
        this.subscription = subscription;
    }
}
