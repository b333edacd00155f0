package androidx.recyclerview.widget;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c0_2;

/**
 * A task chosen by kind. Kind 4: an acknowledgement that timed out; the listener gets the timeout
 * result and the client logs it.
 */
public final class m_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public m_2(Object first, int kind, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 4: {
                final b_2 client = (b_2) this.first;
                client.k(a0_2.a(24, 3, c0_2.m));
                ((AcknowledgePurchaseResponseListener) this.second).onAcknowledgePurchaseResponse(c0_2.m);
                return;
            }
            default:
                return;
        }
    }
}
