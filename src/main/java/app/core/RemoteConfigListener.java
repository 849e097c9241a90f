/*
 * Connects a task's outcome to RemoteConfigManager. On success the result is cast to Boolean and
 * passed, with the manager, to the static a; on failure the exception is passed to b.
 */
package app.core;

import com.google.firebase.perf.config.RemoteConfigManager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class RemoteConfigListener implements OnSuccessListener<Object>, OnFailureListener {
    public final RemoteConfigManager manager;

    public RemoteConfigListener(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result that is not a Boolean throws ClassCastException here.
        RemoteConfigManager.a(this.manager, (Boolean) result);
    }

    @Override
    public final void onFailure(Exception exception) {
        RemoteConfigManager.b(this.manager, exception);
    }
}
