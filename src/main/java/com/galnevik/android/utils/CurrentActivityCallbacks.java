package com.galnevik.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity in front in the application's activityReference, so a redirect that comes
 * back from outside (RedirectPaypalActivity) returns to it.
 */
public final class CurrentActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public final GalnevikApplication application;

    public CurrentActivityCallbacks(GalnevikApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        application.activityReference = new WeakReference(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
