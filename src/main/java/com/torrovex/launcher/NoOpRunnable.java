/*
 * Runnable whose run does nothing; ActivityStyleTask passes one to ActivityStyleHelper.
 */
package com.torrovex.launcher;

final class NoOpRunnable implements Runnable {
    public final void run() {}

    public NoOpRunnable() {}
}
