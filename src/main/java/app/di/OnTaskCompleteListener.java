/*
 * A task completion listener whose action depends on kind. With kind 0, a successful task starts a
 * Firebase Remote Config fetch, and a failed task ends there. Any other kind takes no action.
 */
package app.di;

import app.remoteconfig.AnalyticsScope;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class OnTaskCompleteListener implements OnCompleteListener {

    public final int kind;

    public final AnalyticsScope scope;

    public OnTaskCompleteListener(AnalyticsScope analyticsScope, int kind) {
        this.kind = kind;
        this.scope = analyticsScope;
    }

    @Override
    public final void onComplete(Task task) {
        int kind = this.kind;
        AnalyticsScope analyticsScope = this.scope;
        switch (kind) {
            case 0:
                analyticsScope.getClass();
                if (task.isSuccessful()) {
                    // The fetch result goes to a new listener of kind 1, which ends the chain.
                    FirebaseRemoteConfig.getInstance().fetch().addOnCompleteListener(new OnTaskCompleteListener(analyticsScope, 1));
                }
                break;
            default:
                analyticsScope.getClass();
                break;
        }
    }
}
