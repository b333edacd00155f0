/*
 * Stand-in for an ironSource ad SDK internal callback that the app implements under its shrunk name.
 */
package com.ironsource;

public interface cf {
    void a(ye value);
}
