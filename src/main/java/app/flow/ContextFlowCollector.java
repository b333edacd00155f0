/*
 * Forwards each emitted value to a downstream collector within a fixed coroutine context. The
 * constructor captures a state object from the context once and wraps the downstream in a
 * ChannelCollector; emit hands the value, context, captured state and collector to
 * FlowEmitter.emitInContext.
 */
package app.flow;

import core.Unit;
import coroutine.Continuation;
import coroutine.CoroutineContext;
import coroutineimpl.ContinuationImpl;
import intrinsics.CoroutineSingletons;
import stream.FlowCollector;
import threading.ThreadContextState;

public final class ContextFlowCollector implements FlowCollector {
    public final ChannelCollector channelCollector;
    public final CoroutineContext coroutineContext;
    public final Object contextState;

    public ContextFlowCollector(FlowCollector downstream, CoroutineContext context) {
        this.coroutineContext = context;
        Object value = ThreadContextState.capture(context);
        this.contextState = value;
        ChannelCollector channelCollector = new ChannelCollector(downstream, null);
        this.channelCollector = channelCollector;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object state = this.contextState;
        ContinuationImpl impl = (ContinuationImpl) continuation;
        Object result = FlowEmitter.emitInContext(this.coroutineContext, obj, state, this.channelCollector, impl);
        // The suspension marker is passed back so the caller suspends; any other result becomes
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
