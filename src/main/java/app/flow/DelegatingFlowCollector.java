package app.flow;

import channel.ChannelScope;
import channel.SendScope;

import core.Unit;
import coroutine.Continuation;
import intrinsics.CoroutineSingletons;
import stream.FlowCollector;

public final class DelegatingFlowCollector implements FlowCollector {

    public final SendScope delegate;

    public DelegatingFlowCollector(SendScope delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The delegate must be a ChannelScope, or this cast throws.
        ChannelScope scope = (ChannelScope)this.delegate;
        obj = scope.channel.send(obj, continuation);
        // The suspension marker is passed up so the caller suspends. A send that completes reports
        // Unit.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }
}
