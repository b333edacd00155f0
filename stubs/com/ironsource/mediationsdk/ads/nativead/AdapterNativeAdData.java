/*
 * Stand-in for the ironSource ad SDK's native ad data; the stand-in SDK never has an ad.
 */
package com.ironsource.mediationsdk.ads.nativead;

public abstract class AdapterNativeAdData {
}
