/*
 * Adapts the platform's callback-based measurement API to suspending calls. The working methods
 * suspend in a cancellable coroutine and give the platform an InlineExecutor(1) and an
 * OutcomeReceiver made from the continuation. The platform's success or error then resumes the
 * caller with a value or an exception.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.concurrent.InlineExecutor
import androidx.core.os.asOutcomeReceiver
import com.google.android.gms.internal.ads.h_2
import kotlinx.coroutines.suspendCancellableCoroutine

public class MeasurementClient(context: Context) {
    /**
     * The !! makes construction throw NullPointerException when getSystemService returns null, so
     * the methods use the manager without checks.
     */
    public val measurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)!!

    public suspend fun deleteRegistrations(request: RegistrationDeletion): Unit {
        suspendCancellableCoroutine<Any> {
            h_2.o()
            throw NullPointerException()
        }
    }

    /**
     * Returns the status integer the platform delivers; an error sent to the receiver is thrown
     * from this call.
     */
    public suspend fun getMeasurementApiStatus(): Int {
        return suspendCancellableCoroutine<Int> { continuation ->
            this.measurementManager.getMeasurementApiStatus(InlineExecutor(1), continuation.asOutcomeReceiver())
        }
    }

    /**
     * The delivered value is discarded: the call returns Unit once the platform reports success
     * and throws if it reports an error.
     */
    public suspend fun registerSourceEvent(attributionSource: Uri, event: InputEvent): Unit {
        suspendCancellableCoroutine<Any> { continuation ->
            this.measurementManager.registerSource(attributionSource, event, InlineExecutor(1), continuation.asOutcomeReceiver())
        }
    }

    public suspend fun registerTrigger(trigger: Uri): Unit {
        suspendCancellableCoroutine<Any> { continuation ->
            this.measurementManager.registerTrigger(trigger, InlineExecutor(1), continuation.asOutcomeReceiver())
        }
    }

    public suspend fun registerWebSource(request: WebSourceRequest): Unit {
        suspendCancellableCoroutine<Any> {
            h_2.C()
            throw NullPointerException()
        }
    }

    public suspend fun registerWebTrigger(request: WebTriggerRequest): Unit {
        suspendCancellableCoroutine<Any> {
            h_2.D()
            throw NullPointerException()
        }
    }
}
