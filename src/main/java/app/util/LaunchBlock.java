package app.util;

import kotlin.jvm.functions.Function2;

/** Coroutine block handed to launch: runs the wrapped block in the launched coroutine. */
public final class LaunchBlock implements Function2 {
    public final Function2 block;

    public LaunchBlock(Function2 block, Object completion) {
        this.block = block;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return this.block.invoke(scope, continuation);
    }
}
