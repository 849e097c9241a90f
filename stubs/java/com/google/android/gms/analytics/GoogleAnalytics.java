// Stand-in for Google Analytics for Android's com.google.android.gms.analytics.GoogleAnalytics
// (play-services-analytics is not served): one instance per process whose trackers keep the hits
// sent to them, in order, where the host and tests can read them; nothing leaves the device.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private GoogleAnalytics() {}

    public static GoogleAnalytics getInstance(Context context) { return INSTANCE; }

    public Tracker newTracker(String trackingId) { return new Tracker(trackingId); }

    /** Kept only: hits are never dispatched. */
    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) { this.dispatchPeriod = dispatchPeriodInSeconds; }

    private int dispatchPeriod = 1800;
}
