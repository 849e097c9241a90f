/*
 * Wraps an HttpURLConnection so each forwarded call also fills in a Firebase Performance network
 * metric: request start and method, time to first response, response code, content type, payload
 * size and errors. Two fields start at -1 and are set once: requestStartTime by connect or
 * recordRequestMethod, and firstResponseTime by getResponseCode or getResponseMessage, so repeated
 * calls keep the earliest readings. Body streams are wrapped in instrumented streams that share
 * the metric and timer, while non-stream content completes the metric on the spot. Caught
 * IOExceptions are passed to MetricUtils.recordNetworkError and then rethrown unchanged.
 */
package net.evnorex;

import com.google.firebase.perf.util.Timer;
import com.google.protobuf.u_2;

import common.MetricUtils;
import logging.PerfLogger;
import metrics.NetworkMetricBuilder;
import protos.NetworkRequestProto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class PerfHttpUrlConnection {
    public final HttpURLConnection connection;
    public final NetworkMetricBuilder metric;
    public final Timer timer;
    /**
     * Shared by all instances; getErrorStream uses it to warn when the response code cannot be
     * read.
     */
    public static final PerfLogger logger = PerfLogger.getInstance();
    // -1 until the value has been recorded
    public long requestStartTime = -1;
    /**
     * Set from the timer by the first of getResponseCode or getResponseMessage; later calls leave
     * it unchanged.
     */
    public long firstResponseTime = -1;

    public PerfHttpUrlConnection(HttpURLConnection connection, Timer timer, NetworkMetricBuilder metric) {
        this.connection = connection;
        this.metric = metric;
        this.timer = timer;
        metric.setUrl(connection.getURL().toString());
    }

    public final void connect() throws IOException {
        long requestStart = requestStartTime;
        NetworkMetricBuilder metric = this.metric;
        Timer timer = this.timer;
        // Only the first start-capturing call records a start; once requestStartTime is set,
        // connect goes straight to the underlying connect.
        if (requestStart == -1) {
            timer.c();
            long requestStartUs = timer.d;
            requestStartTime = requestStartUs;
            metric.setRequestStartTimeUs(requestStartUs);
        }
        try {
            connection.connect();
        } catch (IOException e1) {
            // The failure is recorded against the metric before the same IOException reaches the
            // caller.
            MetricUtils.recordNetworkError(timer, metric, metric);
            throw e1;
        }
    }

    public final Object getContent() throws IOException {
        Timer timer = this.timer;
        // Starts the request clock if needed and records the method before the response code is
        // read.
        recordRequestMethod();
        HttpURLConnection connection = this.connection;
        // This read sits outside the try, so an IOException here propagates without going through
        // recordNetworkError.
        int responseCode = connection.getResponseCode();
        NetworkMetricBuilder metric = this.metric;
        metric.setHttpResponseCode(responseCode);
        try {
            Object content = connection.getContent();
            // A stream body leaves the metric open: complete is not called here, and the wrapper
            // receives the metric and timer for the reads that follow.
            if (content instanceof InputStream) {
                metric.setResponseContentType(connection.getContentType());
                content = new InstrumentedInputStream((InputStream) content, metric, timer);
                return content;
            }
            metric.setResponseContentType(connection.getContentType());
            // getContentLength returns -1 when the length is unknown, and that -1 is stored as the
            // payload size.
            int dataLength = connection.getContentLength();
            metric.setResponsePayloadBytes(dataLength);
            long durationUs = timer.a();
            metric.setTimeToResponseCompletedUs(durationUs);
            // Non-stream content needs no further reads, so the completion time is taken and the
            // metric finalized before returning.
            metric.complete();
            return content;
        } catch (IOException e1) {
            MetricUtils.recordNetworkError(timer, metric, metric);
            throw e1;
        }
    }

    public final Object getContent(Class[] types) throws IOException {
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        NetworkMetricBuilder metric = this.metric;
        metric.setHttpResponseCode(responseCode);
        try {
            // URLConnection returns null when none of the requested types fit; null fails the
            // instanceof test and takes the completing, non-stream path.
            Object content = connection.getContent(types);
            if (content instanceof InputStream) {
                metric.setResponseContentType(connection.getContentType());
                content = new InstrumentedInputStream((InputStream) content, metric, timer);
                return content;
            }
            metric.setResponseContentType(connection.getContentType());
            int dataLength = connection.getContentLength();
            metric.setResponsePayloadBytes(dataLength);
            long durationUs = timer.a();
            metric.setTimeToResponseCompletedUs(durationUs);
            metric.complete();
            return content;
        } catch (IOException e1) {
            MetricUtils.recordNetworkError(timer, metric, metric);
            throw e1;
        }
    }

    /**
     * Forwards the argument unchanged to the wrapped connection's equals; hashCode and toString
     * likewise return the connection's own values.
     */
    @Override
    public final boolean equals(Object obj) {
        return connection.equals(obj);
    }

    public final InputStream getErrorStream() {
        HttpURLConnection connection = this.connection;
        NetworkMetricBuilder metric = this.metric;
        recordRequestMethod();
        // A failed response-code read is only logged as a warning, so the error stream is still
        // fetched and returned.
        try {
            int responseCode = connection.getResponseCode();
            metric.setHttpResponseCode(responseCode);
        } catch (IOException e1) {
            logger.warn();
        }
        InputStream errorStream = connection.getErrorStream();
        // getErrorStream gives null when there is no error body, and that null is returned without
        // wrapping.
        if (errorStream != null) {
            errorStream = new InstrumentedInputStream(errorStream, metric, timer);
        }
        return errorStream;
    }

    public final InputStream getInputStream() throws IOException {
        Timer timer = this.timer;
        recordRequestMethod();
        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        NetworkMetricBuilder metric = this.metric;
        metric.setHttpResponseCode(responseCode);
        // Response code and content type are recorded before the body is requested, outside the
        // try that records failures.
        metric.setResponseContentType(connection.getContentType());
        try {
            InputStream inputStream = connection.getInputStream();
            // Only a non-null stream is wrapped, and complete is not called here.
            if (inputStream != null) {
                inputStream = new InstrumentedInputStream(inputStream, metric, timer);
            }
            return inputStream;
        } catch (IOException e1) {
            MetricUtils.recordNetworkError(timer, metric, metric);
            throw e1;
        }
    }

    public final OutputStream getOutputStream() throws IOException {
        Timer timer = this.timer;
        NetworkMetricBuilder metric = this.metric;
        // recordRequestMethod is not called here, so fetching the output stream neither starts the
        // request clock nor records the method.
        try {
            OutputStream outputStream = connection.getOutputStream();
            if (outputStream != null) {
                outputStream = new InstrumentedOutputStream(outputStream, metric, timer);
            }
            return outputStream;
        } catch (IOException e1) {
            MetricUtils.recordNetworkError(timer, metric, metric);
            throw e1;
        }
    }

    public final int getResponseCode() throws IOException {
        recordRequestMethod();
        long firstResponseTime = this.firstResponseTime;
        Timer timer = this.timer;
        NetworkMetricBuilder metric = this.metric;
        // On the first of getResponseCode or getResponseMessage, the timer reading is stored in
        // the field and written straight into the metric's proto; later calls skip this, so the
        // earliest value stays.
        if (firstResponseTime == -1) {
            long durationUs = timer.a();
            this.firstResponseTime = durationUs;
            u_2 proto = metric.proto;
            proto.i();
            NetworkRequestProto.setTimeToResponseInitiatedUs((NetworkRequestProto) proto.e, durationUs);
        }
        try {
            int responseCode = connection.getResponseCode();
            metric.setHttpResponseCode(responseCode);
            return responseCode;
        } catch (IOException e1) {
            MetricUtils.recordNetworkError(timer, metric, metric);
            throw e1;
        }
    }

    public final String getResponseMessage() throws IOException {
        HttpURLConnection connection = this.connection;
        recordRequestMethod();
        long firstResponseTime = this.firstResponseTime;
        Timer timer = this.timer;
        NetworkMetricBuilder metric = this.metric;
        if (firstResponseTime == -1) {
            long durationUs = timer.a();
            this.firstResponseTime = durationUs;
            u_2 proto = metric.proto;
            proto.i();
            NetworkRequestProto.setTimeToResponseInitiatedUs((NetworkRequestProto) proto.e, durationUs);
        }
        try {
            String responseMessage = connection.getResponseMessage();
            // The code is read after the message, so the metric gets a status code even when
            // callers only ask for the message.
            int responseCode = connection.getResponseCode();
            metric.setHttpResponseCode(responseCode);
            return responseMessage;
        } catch (IOException e) {
            MetricUtils.recordNetworkError(timer, metric, metric);
            throw e;
        }
    }

    @Override
    public final int hashCode() {
        return connection.hashCode();
    }

    public final void recordRequestMethod() {
        long requestStart = requestStartTime;
        NetworkMetricBuilder metric = this.metric;
        // Same once-only start capture as connect; whichever of the two runs first fixes
        // requestStartTime.
        if (requestStart == -1) {
            Timer timer = this.timer;
            timer.c();
            long requestStartUs = timer.d;
            requestStartTime = requestStartUs;
            metric.setRequestStartTimeUs(requestStartUs);
        }
        HttpURLConnection connection = this.connection;
        String requestMethod = connection.getRequestMethod();
        // With no method reported, doOutput decides: true records POST and false records GET, so a
        // connection set for output with no method is logged as POST.
        if (requestMethod != null) {
            metric.setHttpMethod(requestMethod);
        } else if (connection.getDoOutput()) {
            metric.setHttpMethod("POST");
        } else {
            metric.setHttpMethod("GET");
        }
    }

    @Override
    public final String toString() {
        return connection.toString();
    }
}
