/*
 * Keeps one BackendServer per class loader, created on first use and started with port 0, and sets
 * the paizhong.backend system property to its URL on every server() call so the app reaches
 * whichever instance is current. answering and fresh both go through server(): one swaps an entry
 * of the server's private routes map while some steps run, the other stops the instance so the
 * next one starts from seed data.
 */
package com.lm.paizhong;

import paizhongserver.BackendServer;

import java.lang.reflect.Field;
import java.util.Map;

/** The backend replacement for tests: one server per JVM (class loader), started on first use on a free port. */
public final class Backend {
    private static BackendServer server;

    private Backend() { }

    /** Starts the server if needed and points the app's networking (system property paizhong.backend) at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = new BackendServer();
            server.start(0);
        }
        System.setProperty("paizhong.backend", server.url());
        return server;
    }

    /** Runs the steps while the path answers with the given route instead of its own (e.g. a reply without data). */
    @SuppressWarnings("unchecked")
    public static void answering(String path, BackendServer.Route route, Runnable steps) throws Exception {
        Field f = BackendServer.class.getDeclaredField("routes");
        f.setAccessible(true);
        Map<String, BackendServer.Route> routes = (Map<String, BackendServer.Route>) f.get(server());
        BackendServer.Route own = routes.put(path, route);
        try {
            steps.run();
        } finally {
            // Puts back whatever put returned, even when the steps throw.
            routes.put(path, own);
        }
    }

    /** Replaces the server with a new one holding only the seed data, for tests that count seeded rows. */
    public static synchronized BackendServer fresh() {
        if (server != null) {
            server.stop();
            server = null;
        }
        return server();
    }
}
