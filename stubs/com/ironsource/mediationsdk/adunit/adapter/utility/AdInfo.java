/*
 * Stand-in for the ironSource ad SDK's ad description value; the stand-in SDK never has an ad.
 */
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
}
