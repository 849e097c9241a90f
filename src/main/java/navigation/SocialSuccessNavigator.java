package navigation;

import android.content.Context;
import android.os.Bundle;

import app.di.AppUtils;
import app.events.LoginEvent;

import com.galnevik.android.model.auth.CustomerModel;
import com.galnevik.android.model.settings.AppSettingsManager;

import org.greenrobot.eventbus.EventBus;

/**
 * What follows a successful sign-in (kind 1 e-mail, 2 new account, 3 social): the customer is kept
 * as the signed-in user, a social sign-in's picture is kept for the profile, and the screens are
 * told through a LoginEvent on the default bus.
 */
public final class SocialSuccessNavigator {

    private final Context context;
    private final String tag;

    public SocialSuccessNavigator(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    public void navigate(CustomerModel customer, int kind, Bundle extras) {
        AppSettingsManager appSettings = new AppSettingsManager(context);
        try {
            appSettings.setUserModel(customer);
        } catch (Exception e) {
            e.getLocalizedMessage();
        } finally {
            appSettings.close();
        }
        if (extras != null && extras.getString("socialImageURL") != null) {
            AppUtils.putStringPreference(context, "images", "imagesSocialLogin", extras.getString("socialImageURL"));
        }
        EventBus.getDefault().post(new LoginEvent());
    }
}
