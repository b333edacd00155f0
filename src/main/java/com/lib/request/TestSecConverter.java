package com.lib.request;

/**
 * Converts the bytes of a text/* response body (DecryptInterceptor). The content servers this app is
 * pointed at send their lists as plain JSON; with nothing converted (null) the interceptor keeps the
 * body as it came.
 */
public final class TestSecConverter {
    private TestSecConverter() {
    }

    public static byte[] convert(byte[] bytes) {
        return null;
    }
}
