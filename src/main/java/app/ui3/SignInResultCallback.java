package app.ui3;

import com.galnevik.android.views.BaseActivity;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ResultCallback;

/**
 * Receives the outcome of a silent Google sign-in that BaseActivity started: the progress dialog
 * goes, and the activity handles the result.
 */
public final class SignInResultCallback implements ResultCallback<GoogleSignInResult> {
    public final BaseActivity activity;

    public SignInResultCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(GoogleSignInResult result) {
        activity.dismissProgressDialog();
        activity.handleSignInResult(result);
    }
}
