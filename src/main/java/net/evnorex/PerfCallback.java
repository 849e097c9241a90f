/*
 * Wraps an OkHttp Callback so each asynchronous call outcome is recorded into a Firebase
 * Performance network metric before the wrapped callback runs. The metric builder is created once
 * per wrapper from the given config and filled in by whichever of onFailure or onResponse fires,
 * using the start time and timer supplied by the caller.
 */
package net.evnorex;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.firebase.perf.util.Timer;

import common.MetricUtils;
import config.NetworkMetricConfig;
import metrics.NetworkMetricBuilder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public final class PerfCallback implements Callback {
    public final Callback delegate;
    public final NetworkMetricBuilder metric;
    public final long startTimeUs;
    public final Timer timer;

    public PerfCallback(Callback delegate, NetworkMetricConfig config, Timer timer, long startTimeUs) {
        this.delegate = delegate;
        this.metric = new NetworkMetricBuilder(config);
        this.startTimeUs = startTimeUs;
        this.timer = timer;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        Request request = call.request();
        NetworkMetricBuilder metric = this.metric;
        // When the call has no request, URL and method stay unset and only the start time is
        // recorded.
        if (request != null) {
            HttpUrl url = request.url();
            if (url != null) {
                metric.setUrl(url.url().toString());
            }
            String method = request.method();
            if (method != null) {
                metric.setHttpMethod(method);
            }
        }
        long startTimeUs = this.startTimeUs;
        metric.setRequestStartTimeUs(startTimeUs);
        Timer timer = this.timer;
        // Recording happens before delegating, so the metric is already written even if the
        // wrapped onFailure throws.
        MetricUtils.recordNetworkError(timer, metric, metric);
        delegate.onFailure(call, e);
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        Timer timer = this.timer;
        long responseTimeUs = timer.a();
        // The timer reading and the constructor's start time go, with the metric, to
        // FirebasePerfOkHttpClient.a before the wrapped callback sees the response.
        FirebasePerfOkHttpClient.a(response, metric, startTimeUs, responseTimeUs);
        delegate.onResponse(call, response);
    }
}
