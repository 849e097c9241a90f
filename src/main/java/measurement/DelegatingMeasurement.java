/*
 * Measurement facade that forwards every call unchanged to a wrapped MeasurementApi and returns
 * the delegate's results as they are. It adds no checks, caching or thread handling of its own, so
 * null inputs, blocking and thread rules are whatever the delegate does. Choosing the delegate at
 * construction decides which implementation serves callers of the base type.
 */
package measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurementcore.MeasurementApi;

public final class DelegatingMeasurement extends MeasurementBase {
    /**
     * Fixed at construction and not checked for null; a null delegate throws a
     * NullPointerException on the first forwarded call.
     */
    public final MeasurementApi delegate;

    public DelegatingMeasurement(MeasurementApi delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void endSession(String name) {
        this.delegate.endSession(name);
    }

    @Override
    public final void beginSession(String name) {
        this.delegate.beginSession(name);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String name) {
        return this.delegate.getConditionalUserProperties(origin, name);
    }

    @Override
    public final Map getUserProperties(String origin, String name, boolean flag) {
        return this.delegate.getUserProperties(origin, name, flag);
    }

    @Override
    public final void setDefaultParameters(Bundle defaultParameters) {
        // The Bundle is handed over as is, so later changes the caller makes to it are visible to
        // the delegate.
        this.delegate.setDefaultParameters(defaultParameters);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        this.delegate.logEvent(origin, name, bundle);
    }

    @Override
    public final void setConditionalUserProperty(String origin, String name, Bundle bundle) {
        this.delegate.setConditionalUserProperty(origin, name, bundle);
    }

    @Override
    public final String getCurrentScreenName() {
        return this.delegate.getCurrentScreenName();
    }

    @Override
    public final String getGmpAppId() {
        return this.delegate.getGmpAppId();
    }

    @Override
    public final String getCurrentScreenClass() {
        return this.delegate.getCurrentScreenClass();
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        return this.delegate.getMaxUserProperties(origin);
    }

    @Override
    public final long getLastLogTime() {
        return this.delegate.getLastLogTime();
    }

    @Override
    public final String getAppInstanceId() {
        return this.delegate.getAppInstanceId();
    }
}
