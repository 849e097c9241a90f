// Stand-in for com.weldevex.ui.DYSimulationPanel of the personalization SDK, which is not served:
// the preview panel over the app's activity; it shows nothing here.
package com.weldevex.ui;

import android.app.Activity;

public class DYSimulationPanel {
    private Activity activity;

    public DYSimulationPanel(Activity activity) {
        this.activity = activity;
    }

    public void handleActivity(Activity activity) {
        this.activity = activity;
    }

    public void stop() {
        activity = null;
    }
}
