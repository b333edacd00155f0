/*
 * Stand-in for the ironSource ads init callback type that the app names; the stand-in SDK calls
 * nothing on it.
 */
package com.unity3d.ironsourceads;

public interface InitListener {
}
