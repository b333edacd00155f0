package l3;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Stand-in for Coil 3's holder of the shared image-loader factory (a lazy made on first use). */
public final class d_2 {
    public static final Lazy a = LazyKt.lazy(c_2::new);
}
