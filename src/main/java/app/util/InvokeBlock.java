package app.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Coroutine block that runs one action on the coroutine's thread. */
public final class InvokeBlock implements Function2 {
    public final Runnable action;

    public InvokeBlock(Runnable action, Object completion) {
        this.action = action;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        this.action.run();
        return Unit.INSTANCE;
    }
}
