package app.flow;

import channel.BufferOverflow;
import coroutine.CoroutineContext;
import stream.Flow;

public interface FlowTransformer extends Flow {

    /**
     * Builds a flow from this one with the given context, buffer capacity and overflow policy.
     */
    Flow transform(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
