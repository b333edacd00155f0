/*
 * Shared Function1 singleton that hands each argument to PathBuilder.consume and always returns
 * null.
 */
package app.memory;

import text.PathBuilder;

import kotlin.jvm.functions.Function1;

public final class DiscardingFunction implements Function1 {
    public static final DiscardingFunction INSTANCE = new DiscardingFunction();

    @Override
    public final Object invoke(Object obj) {
        PathBuilder.consume(obj);
        return null;
    }
}
