package com.torrovex.launcher;

final class Launcher$54$1 implements Runnable {
    /**
     * Does nothing; it only fills the callback argument of ActivityStyleHelper.execute.
     */
    public final void run() {}

    public Launcher$54$1() {}
}
