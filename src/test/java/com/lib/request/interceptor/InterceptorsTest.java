/*
 * Runs the request library's three interceptors against a local HTTP server to check how they
 * rewrite responses. One route returns a zip tagged by a Za-Res-Type header with a no-store cache
 * header; the other returns an .arar body whose first ten bytes are a password with each byte
 * inverted. client() wires unzip and decrypt as application interceptors and the network one
 * closest to the connection.
 */
package com.lib.request.interceptor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The request library's response rules: zip-packed text bodies, .arar passwords, cache headers. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {
    private HttpServer server;
    private String base;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Port 0 lets the system pick a free port on the loopback address, read back after start.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/list", exchange -> {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("list.json"));
                out.write("{\"version\":\"3\"}".getBytes(StandardCharsets.UTF_8));
            }
            // The header marks the body as zip-packed; the content type still says JSON.
            exchange.getResponseHeaders().add("Za-Res-Type", "zip");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The server forbids storing; the client is expected to see public,max-age=0 instead.
            exchange.getResponseHeaders().add("Cache-Control", "no-store");
            exchange.sendResponseHeaders(200, zip.size());
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(zip.toByteArray());
            }
        });
        server.createContext("/pack.arar", exchange -> {
            byte[] bytes = new byte[14];
            byte[] password = "secret-pw1".getBytes(StandardCharsets.UTF_8);
            // Layout: bytes 0 to 9 are the password inverted, each 0xFF minus its byte ('s', 0x73,
            // becomes 0x8C), and bytes 10 to 13 are the body DATA.
            for (int i = 0; i < 10; i++) bytes[i] = (byte) (0xFF - password[i]);
            System.arraycopy("DATA".getBytes(StandardCharsets.UTF_8), 0, bytes, 10, 4);
            exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(bytes);
            }
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private OkHttpClient client() {
        NetInterceptor net = new NetInterceptor();
        // The interceptors read the context from their field, so it is set before the client is
        // built.
        net.context = context;
        UnzipInterceptor unzip = new UnzipInterceptor();
        unzip.context = context;
        // OkHttp runs application interceptors in the order added around the call, so decrypt
        // handles a response before unzip does; the network interceptor sees the server's response
        // first.
        return new OkHttpClient.Builder().addInterceptor(unzip).addInterceptor(new DecryptInterceptor())
                .addNetworkInterceptor(net).build();
    }

    @Test
    public void zipTaggedBodyIsReplacedByItsFirstEntryAndMayBeCached() throws Exception {
        try (Response response = client().newCall(new Request.Builder().url(base + "/list").build()).execute()) {
            // The body is the first entry's text, not the zip bytes.
            assertEquals("{\"version\":\"3\"}", response.body().string());
            // online responses may be stored but are revalidated
            assertEquals("public,max-age=0", response.header("Cache-Control"));
        }
    }

    @Test
    public void araPackCarriesItsInvertedPasswordAsAHeader() throws Exception {
        try (Response response = client().newCall(new Request.Builder().url(base + "/pack.arar").build()).execute()) {
            // The password comes back as the zip_password header and the body keeps only the four
            // bytes after it.
            assertEquals("secret-pw1", response.header("zip_password"));
            assertEquals("DATA", response.body().string());
        }
    }
}
