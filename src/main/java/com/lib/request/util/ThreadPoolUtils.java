package com.lib.request.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The request library's worker pool: body writing, unzipping and preview loading run here. */
public final class ThreadPoolUtils {
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

    private ThreadPoolUtils() {
    }
}
