package com.welrovan.oreo.tools;

import contentserver.ContentServer;
import java.io.File;
import java.io.IOException;

/**
 * The content servers beside the app: starts the stand-in (stubs/contentserver) on a free port of this
 * machine, once per JVM, and sets the app's "content.server" setting to it. A content.server given on
 * the command line is kept (a server started elsewhere).
 */
public final class Content {
    public static String start() throws IOException {
        String url = System.getProperty("content.server", "");
        if (url.isEmpty()) {
            url = ContentServer.baseUrl(ContentServer.start(new File("stubs/contentserver/data"), 0));
            System.setProperty("content.server", url);
        }
        return url;
    }
}
