/*
 * Stand-in for the ironSource ad SDK's init callback.
 */
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
    void onInitializationComplete();
}
