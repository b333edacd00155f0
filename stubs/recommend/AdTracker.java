/*
 * Stand-in for the cross-promotion tracker that reports a shown recommendation to the promo backend (an ad
 * service, not rebuilt here): it reports nothing.
 */
package recommend;

import android.content.Context;

public final class AdTracker {
    public static void track(Context context) {
    }
}
