/*
 * Stand-in for an ironSource SDK internal data class (the ad SDK is not rebuilt here): only its name is used,
 * as the argument type of the SDK's com.ironsource.ll listener.
 */
package com.ironsource;

public class r1_2 {
}
