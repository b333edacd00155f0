/*
 * Stand-in for the ironSource ad SDK's native ad view binder; the stand-in SDK never has an ad.
 */
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public abstract class AdapterNativeAdViewBinder {
}
