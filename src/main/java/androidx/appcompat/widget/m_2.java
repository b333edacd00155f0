package androidx.appcompat.widget;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.play_billing.zzhe;

/**
 * A function chosen by kind. Kind 6: the billing telemetry record's bytes, for its transport.
 */
public final class m_2 implements Transformer {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (this.kind) {
            case 6:
                return ((zzhe) input).zzc();
            default:
                return null;
        }
    }
}
