package app.util;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScopeKt;

/** The app-wide coroutine scope, created on first use. */
public final class ScopeProvider {
    public static final Lazy scope = LazyKt.lazy(CoroutineScopeKt::MainScope);

    private ScopeProvider() {
    }
}
