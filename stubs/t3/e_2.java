package t3;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Stand-in for Coil 3's lazily loaded list of the component targets that ServiceLoader finds. */
public final class e_2 {
    public static final Lazy b = LazyKt.lazy(() -> {
        List<c_2> targets = new ArrayList<>();
        for (c_2 target : ServiceLoader.load(c_2.class, c_2.class.getClassLoader())) {
            targets.add(target);
        }
        return targets;
    });
}
