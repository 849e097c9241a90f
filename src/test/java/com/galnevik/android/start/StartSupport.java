package com.galnevik.android.start;

import app.config.CountryUrls;
import stubs.backend.BackendServer;

/** Starts the backend stand-in on loopback and points the app's server setting at it. */
final class StartSupport {
    static BackendServer server;

    private StartSupport() {
    }

    static synchronized String startBackend() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
        }
        CountryUrls.setApiBaseUrl(server.baseUrl());
        return server.baseUrl();
    }
}
