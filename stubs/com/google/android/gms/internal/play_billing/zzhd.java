/*
 * Stand-in for a telemetry class of the billing library, under the shrunk name that app/core/Holder
 * (the library's telemetry logger, merged into it) uses. The real class of billing 7.1.1 with this
 * name is internal and unrelated (this one replaces it in target/classes; the library's public
 * classes that the app uses do not reach it). No telemetry leaves the app.
 * The builder of a log record.
 */
package com.google.android.gms.internal.play_billing;

public class zzhd {
    private final zzhe record = new zzhe();

    public zzhd zzn(final zzgu context) {
        this.record.context = context;
        return this;
    }

    public zzhd zzl(final zzga event) {
        this.record.event = event;
        return this;
    }

    public zzhd zzm(final zzge event) {
        this.record.event = event;
        return this;
    }

    public Object zzf() {
        return this.record;
    }
}
