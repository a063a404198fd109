/*
 * A JUnit rule that serves canned HTTP answers on a local port. Before each test it starts the
 * server, points RetrofitApiClient at it through the system property and marks the device online;
 * after the test it stops the server and clears the property. Tests register answers per path,
 * read the paths that were requested, and wait on the main looper for callbacks posted from
 * network threads.
 */
package com.daltenia.nepalhospital;

import com.daltenia.nepalhospital.Retrofit.RetrofitApiClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * A test rule: a local HTTP server answering each path with the status and body set for it (404
 * otherwise), with RetrofitApiClient pointed at it and the device online.
 */
public class ApiServer extends ExternalResource {
    private HttpServer server;
    /**
     * Maps a path without its leading slash to {status, body}; the map is concurrent because the
     * server thread reads it while the test thread writes.
     */
    private final Map<String, Object[]> answers = new ConcurrentHashMap<>();
    /**
     * Records every path in arrival order, answered or not, so a test can count requests.
     */
    public final List<String> requested = new CopyOnWriteArrayList<>();
    /** How long each answer waits, in milliseconds. */
    public volatile long delay;

    @Override
    protected void before() throws IOException {
        // Port 0 lets the system pick a free port, and url() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Dropping the leading slash turns "/api/phc" into "api/phc", the form that answer()
            // takes.
            String path = exchange.getRequestURI().getPath().substring(1);
            requested.add(path);
            // A path that was never set answers 404 with an empty body.
            Object[] answer = answers.getOrDefault(path, new Object[]{404, ""});
            byte[] body = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A length of -1 tells HttpServer there is no body; 0 would mean chunked encoding.
            exchange.sendResponseHeaders((Integer) answer[0], body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The property is read on each getAdapter call, so it must be set before any screen under
        // test builds its client.
        System.setProperty(RetrofitApiClient.BASE_URL_PROPERTY, url());
        Device.setOnline(true);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public ApiServer answer(String path, int status, String body) {
        answers.put(path, new Object[]{status, body});
        return this;
    }

    /** A category answer holding the given entries. */
    public static String list(String... entries) {
        // For example, list("a", "b") gives {"data":[a,b]}, and list() gives {"data":[]}.
        return "{\"data\":[" + String.join(",", entries) + "]}";
    }

    public static String entry(String name, String address, String contact, String adImage, String latitude, String longitude) {
        return String.format("{\"name\":\"%s\",\"address\":\"%s\",\"contact\":\"%s\",\"image\":\"http://127.0.0.1:1/%s.png\","
                + "\"ad_image\":\"%s\",\"latitude\":\"%s\",\"longitude\":\"%s\"}", name, address, contact, name, adImage, latitude, longitude);
    }

    /** Runs the main looper until the condition holds, as answers arrive from other threads. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The sleep lets the server and network threads progress; idling then runs the
            // callbacks they posted to the main looper.
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    @Override
    protected void after() {
        server.stop(0);
        // With the property cleared, later clients go back to AppText.BASE_URL.
        System.clearProperty(RetrofitApiClient.BASE_URL_PROPERTY);
    }
}
