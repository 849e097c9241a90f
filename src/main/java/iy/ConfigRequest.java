package iy;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import cy.RequestCallback;
import device.telemetry.BillingAgreementManager;
import device.telemetry.ConfigStore;
import device.telemetry.EndpointUrl;

/**
 * One request of the SDK on its own thread: a GET, or a POST of the body when there is one. A
 * remote config that arrives is stored before the callback hears of it.
 */
public final class ConfigRequest {
    private final EndpointUrl endpoint;
    private final BillingAgreementManager environment;
    private final RequestCallback callback;
    private final JSONObject body;

    public ConfigRequest(EndpointUrl endpoint, BillingAgreementManager environment, RequestCallback callback, JSONObject body) {
        this.endpoint = endpoint;
        this.environment = environment;
        this.callback = callback;
        this.body = body;
    }

    public void execute() {
        new Thread(this::run, "ConfigRequest").start();
    }

    private void run() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(endpoint.toString()).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new java.io.IOException("HTTP " + code);
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] chunk = new byte[4096];
                int n;
                while ((n = in.read(chunk)) > 0) {
                    buffer.write(chunk, 0, n);
                }
            }
            JSONObject response = new JSONObject(buffer.toString("UTF-8"));
            if (endpoint == EndpointUrl.REMOTE_CONFIG_URL) {
                ConfigStore.storeConfig(environment.context, "REMOTE_CONFIG", response);
            }
            if (callback != null) {
                callback.onResponse(response);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }
}
