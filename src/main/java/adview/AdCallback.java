package adview;

/** Told when the ad a view shows is closed. */
public interface AdCallback {
    void onAdClosed();
}
