/*
 * A flow that yields another flow for a given context, buffer capacity and overflow policy.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public interface FlowTransformer extends Flow {

    Flow transform(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);
}
