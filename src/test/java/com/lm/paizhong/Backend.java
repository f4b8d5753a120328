package com.lm.paizhong;

import paizhongserver.BackendServer;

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

    /** Replaces the server with a new one holding only the seed data, for tests that count seeded rows. */
    public static synchronized BackendServer fresh() {
        if (server != null) {
            server.stop();
            server = null;
        }
        return server();
    }
}
