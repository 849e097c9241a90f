package com.galnevik.android.start;

/** Starts the backend stand-in on loopback and points the app's server setting at it. */
final class StartSupport {
    static String baseUrl;

    private StartSupport() {
    }

    static synchronized String startBackend() throws Exception {
        if (baseUrl == null) {
            Object server = Class.forName("stubs.backend.BackendServer").getMethod("start", int.class).invoke(null, 0);
            baseUrl = (String) server.getClass().getMethod("baseUrl").invoke(server);
        }
        return baseUrl;
    }
}
