/*
 * Bridges a flow collector onto a ProducerScope, so collecting a flow into it forwards values to
 * that producer.
 */
package app.flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class DelegatingFlowCollector implements FlowCollector {

    public final ProducerScope delegate;

    public DelegatingFlowCollector(ProducerScope delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // Each value is sent into the producer's channel.
        obj = this.delegate.send(obj, continuation);
        // A suspended send passes the suspension marker up; otherwise emit completes with Unit.
        return obj == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? obj : Unit.INSTANCE;
    }
}
