// Stand-in for com.weldevex.ui.DYSimulationPanel of the personalization SDK, which is not served:
// the preview panel over the app's activity; it shows nothing here.
package com.weldevex.ui;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class DYSimulationPanel {
    private WeakReference<Activity> activity;

    public DYSimulationPanel(WeakReference<Activity> activity) {
        this.activity = activity;
    }

    public void handleActivity(WeakReference<Activity> activity) {
        this.activity = activity;
    }

    public void stop() {
        activity = null;
    }
}
