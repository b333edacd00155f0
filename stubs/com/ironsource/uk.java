/*
 * Stand-in for an ironSource ad SDK internal value that the app names under its shrunk name.
 */
package com.ironsource;

public final class uk {
}
