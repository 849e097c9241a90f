/*
 * Wraps an Apache HttpClient ResponseHandler so the network metric is filled in and completed from
 * the HttpResponse before the wrapped handler processes it. Completion time, status code and, when
 * available, content length and content type are recorded in that order.
 */
package net.evnorex;

import com.google.firebase.perf.util.Timer;

import metrics.NetworkMetricBuilder;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

public final class PerfResponseHandler implements ResponseHandler {
    public final NetworkMetricBuilder metric;
    public final ResponseHandler handler;
    public final Timer timer;

    public PerfResponseHandler(ResponseHandler handler, Timer timer, NetworkMetricBuilder metric) {
        this.handler = handler;
        this.timer = timer;
        this.metric = metric;
    }

    @Override
    public final Object handleResponse(HttpResponse response) throws IOException {
        Timer timer = this.timer;
        NetworkMetricBuilder metric = this.metric;
        long durationUs = timer.a();
        metric.setTimeToResponseCompletedUs(durationUs);
        int statusCode = response.getStatusLine().getStatusCode();
        metric.setHttpResponseCode(statusCode);
        Long responsePayloadBytes = ResponseHeaders.getContentLength(response);
        // When getContentLength yields null, the payload size is left unset instead of being
        // written.
        if (responsePayloadBytes != null) {
            long longValue = responsePayloadBytes.longValue();
            metric.setResponsePayloadBytes(longValue);
        }
        String responseContentType = ResponseHeaders.getContentType(response);
        if (responseContentType != null) {
            metric.setResponseContentType(responseContentType);
        }
        // complete runs before delegating, so the metric is finalized even if the wrapped handler
        // throws.
        metric.complete();
        return handler.handleResponse(response);
    }
}
