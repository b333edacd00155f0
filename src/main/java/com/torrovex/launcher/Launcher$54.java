package com.torrovex.launcher;

import style.ActivityStyleHelper;

final class Launcher$54 implements Runnable {
    public final void run() {
        // Runs the style helper with a no-op callback and null as the second argument.
        ActivityStyleHelper.execute(new Launcher$54$1(), null);
    }

    public Launcher$54() {}
}
