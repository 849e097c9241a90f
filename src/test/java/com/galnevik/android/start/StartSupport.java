package com.galnevik.android.start;

import app.config.CountryUrls;
import stubs.backend.BackendServer;

/** Starts the backend stand-in on loopback and points the app's server setting at it. */
final class StartSupport {
    static BackendServer server;

    private StartSupport() {
    }

    static synchronized String startBackend() throws Exception {
        onAndroidMainThreadForRetrofit();
        if (server == null) {
            server = BackendServer.start(0);
        }
        CountryUrls.setApiBaseUrl(server.baseUrl());
        app.search.SearchCache.setHost(server.baseUrl().substring(0, server.baseUrl().length() - BackendServer.PREFIX.length()));
        return server.baseUrl();
    }

    /**
     * On a device Retrofit hands its callbacks to the main thread; it knows the device by the VM's
     * name, which it reads once, as its Platform class loads. That class loads here under the
     * device's name, so that the app's callbacks run on the main looper as they do on Android.
     */
    static void onAndroidMainThreadForRetrofit() throws ClassNotFoundException {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, StartSupport.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
