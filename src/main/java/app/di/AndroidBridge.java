/*
 * Exposes one method that page JavaScript can call to open the contact screen, or the login tabs
 * when no user is logged in.
 */
package app.di;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.galnevik.android.views.BaseActivity;

import app.ui.enums.ScreenName;

public final class AndroidBridge {
    public final Context context;

    public AndroidBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void goToContactUs() {
        Context context = this.context;
        // A null context does nothing; otherwise the context must be a BaseActivity or the cast
        // fails.
        if (context != null) {
            if (!AppUtils.isUserLoggedIn(context)) {
                ((BaseActivity) context).navigateTo(null, ScreenName.LOGIN_TABS);
            } else {
                ((BaseActivity) this.context).navigateTo(null, ScreenName.CONTACT_US);
            }
        }
    }

}
