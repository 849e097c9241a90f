/*
 * Runs the email login: it checks the input, then either hands the credentials to a captcha step
 * or sends the login request itself, with LoginCallback reporting the outcome. The captcha route
 * depends on both the stored "enableCaptcha" preference, which LoginCallback sets after a 429
 * reply, and the isValidateCaptcha flag given to the constructor. validateCaptcha verifies a
 * captcha token separately, and its result reaches the same listener through CaptchaCallback.
 */
package com.galnevik.android.model.auth;

import android.content.Context;
import android.util.Patterns;

import app.di.AppUtils;
import app.events.PairEvent;

import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.realm.AppSettingsStore;
import com.galnevik.android.model.settings.AppSettingsManager;
import com.galnevik.android.views.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import listeners.CaptchaListener;

public final class LoginManager {

    public static final String TAG = LoginManager.class.getSimpleName();
    private Context context;
    private CaptchaListener loginViewModelInterface;
    /**
     * False with the two-argument constructor, which turns off both the captcha route and the
     * progress dialog.
     */
    private boolean isValidateCaptcha;
    /**
     * Guards performLoginRequest; set when a request is sent and cleared only by LoginCallback.
     */
    private boolean isProcessing = false;
    private AppSettingsStore appSettingsRealmManager;
    private AppSettingsManager settingsManager;

    public LoginManager(final Context context, final CaptchaListener loginViewModelInterface) {
        this.context = context;
        this.loginViewModelInterface = loginViewModelInterface;
    }

    public LoginManager(final Context context, final CaptchaListener loginViewModelInterface, final boolean isValidateCaptcha) {
        this.context = context;
        this.loginViewModelInterface = loginViewModelInterface;
        this.isValidateCaptcha = isValidateCaptcha;
    }

    /**
     * Invalid input never reaches the network; the listener gets a fixed message and false
     * instead.
     */
    public void executeLogin(final String username, final String password) {
        if (this.validInfo(username, password)) {
            // When captcha is required, the credentials are posted as a PairEvent for a subscriber
            // to handle after the captcha, and no request is sent here.
            if (this.context != null && AppUtils.getSharedPreferenceBoolean(this.context, "enableCaptchaKey", "enableCaptcha") && this.isValidateCaptcha) {
                EventBus.getDefault().post(new PairEvent(username, password));
            } else {
                // The context must be a BaseActivity in this case, since it is cast to show the
                // dialog.
                if (this.context != null && this.isValidateCaptcha) {
                    ((BaseActivity) this.context).showProgressDialog(null);
                }
                this.performLoginRequest(username, password);
            }
        } else {
            this.loginViewModelInterface.onLoginResult("Verifique sus datos", false);
        }
    }

    private void performLoginRequest(final String username, final String password) {
        // A call made while a request is pending is dropped silently, including the dialog case
        // above.
        if (!this.isProcessing) {
            this.isProcessing = true;
            RetrofitClient.sharedInstance().getAuthAPIService().login(new LoginRequest(username, password)).enqueue(new LoginCallback(this, username));
        }
    }

    /**
     * Each store is closed in its own try block so one failure does not skip the other.
     */
    private void closeRealm() {
        try {
            this.appSettingsRealmManager.close();
        } catch (final Exception e) {
            // ignore exception
        }
        try {
            this.settingsManager.close();
        } catch (final Exception e) {
            // ignore exception
        }
    }

    public boolean validInfo(final String username, final String password) {
        final String username1 = username == null ? "" : username;
        final String password1 = password == null ? "" : password;
        return !username1.trim().equals("") && !password1.trim().equals("") && Patterns.EMAIL_ADDRESS.matcher(username1.trim()).matches();
    }

    /**
     * Sends the token to the verify endpoint through validateCaptchaToken; the answer goes to the
     * listener via CaptchaCallback and does not itself start a login.
     */
    public void validateCaptcha(final String recaptchaResponse) {
        RetrofitClient.sharedInstance().getAuthAPIService().validateCaptchaToken("https://www.google.com/recaptcha/api/siteverify", "YOUR_RECAPTCHA_SECRET_KEY",
                recaptchaResponse, "http://localhost").enqueue(new CaptchaCallback(this));
    }

    // Accessors for the callbacks of this manager

    public static AppSettingsStore getAppSettingsRealmManager(final LoginManager loginManager) {
        return loginManager.appSettingsRealmManager;
    }

    public static Context getContext(final LoginManager loginManager) {
        return loginManager.context;
    }

    public static CaptchaListener getLoginViewModelInterface(final LoginManager loginManager) {
        return loginManager.loginViewModelInterface;
    }

    public static AppSettingsManager getSettingsManager(final LoginManager loginManager) {
        return loginManager.settingsManager;
    }

    /**
     * The only reset of isProcessing, called by LoginCallback on failure and after every reply.
     */
    public static void clearProcessing(final LoginManager loginManager) {
        loginManager.isProcessing = false;
    }

    /**
     * LoginCallback calls this only when both stores are non-null.
     */
    public static void closeRealms(final LoginManager loginManager) {
        loginManager.closeRealm();
    }
}
