/*
 * Stand-in for a telemetry class of the billing library, under the shrunk name that app/core/Holder
 * (the library's telemetry logger, merged into it) uses. The real class of billing 7.1.1 with this
 * name is internal and unrelated (this one replaces it in target/classes; the library's public
 * classes that the app uses do not reach it). No telemetry leaves the app.
 * The log context.
 */
package com.google.android.gms.internal.play_billing;

public class zzgu {
}
