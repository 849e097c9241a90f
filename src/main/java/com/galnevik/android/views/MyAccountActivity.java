/*
 * Account screen activity built on BaseActivity. A session is required only for logged-in users,
 * so guests can still open it. On a fresh start, a guest arriving with Source equal to the splash
 * screen's class name sees the orders fragment; everyone else gets the account top-bar fragment
 * with the intent's extras. onNewIntent reads deep-link data from the activity's intent. For a
 * billing redirect it posts the token and ba_token on the default EventBus; for the checkout
 * external-payment cancel path it only clears the data.
 */
package com.galnevik.android.views;

import android.content.Intent;
import android.os.Bundle;

import com.galnevik.android.R;
import com.galnevik.android.utils.LogUtils;
import app.di.AppUtils;

import org.greenrobot.eventbus.EventBus;

import d.e.a.c.FragmentType;
import d.e.a.c.NavigationItem;
import d.e.a.d.a1.PaypalBillingEvent;

public class MyAccountActivity extends BaseActivity {

    public static final String TAG = MyAccountActivity.class.getSimpleName();

    public MyAccountActivity() {
        super(R.layout.activity_base, true, NavigationItem.NAV_MY_ACCOUNT);
    }

    /**
     * Replaces the extras with an empty Bundle before relaunching, so the new instance does not
     * act on the old Source or fragment arguments. finish comes before startActivity on the same
     * intent.
     */
    public void restartActivity() {
        Intent intent = getIntent();
        intent.replaceExtras(new Bundle());
        finish();
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        // Guests skip ensureSession entirely, so its early return applies only to logged-in users.
        if (AppUtils.isUserLoggedIn(this)) {
            if (!ensureSession()) {
                return;
            }
        }

        if (savedInstanceState == null) {
            String source = "";
            if (getIntent() != null && getIntent().getExtras() != null) {
                // getStringExtra can return null here. equalsIgnoreCase(null) then gives false,
                // which leads to the account fragment.
                source = getIntent().getStringExtra("Source");
            }
            // The check is case-insensitive. For example, a guest whose Source is the splash
            // screen's class name in any letter case gets MY_ORDERS without the top bar.
            if (!AppUtils.isUserLoggedIn(this) &&
                    SplashActivity.class.getSimpleName().equalsIgnoreCase(source)) {
                showTopBarFragment(FragmentType.MY_ORDERS, null, false);
            } else {
                showFragment(FragmentType.TOP_BAR_MY_ACCOUNT,
                        getIntent().getExtras());
            }
        } else {
            try {
                // Reuses the fragment restored under its FragmentType tag rather than showing a
                // new one; errors are logged and ignored.
                fragmentType = (FragmentType) savedInstanceState.getSerializable("FragmentType");

                if (fragmentType != null) {
                    currentFragment = restoredFragment = getSupportFragmentManager().findFragmentByTag(fragmentType.toString());
                    String message = "Saved instance Isn't null: " + fragmentType.toString();
                }
            } catch (Exception ignored) {
                LogUtils.logError(ignored.getLocalizedMessage());
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        resetNavigation();
        releaseResources();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The host, path and query values pass through LogUtils.logError, and their returned
        // strings are what get compared or posted.
        if (getIntent().getData() != null && LogUtils.logError(getIntent().getData()
                                                                            .getHost())
                .equalsIgnoreCase("paypal-billing-redirect")) {
            String token = LogUtils.logError(getIntent().getData()
                                                     .getQueryParameter("token"));
            String baToken = LogUtils.logError(getIntent().getData()
                                                       .getQueryParameter("ba_token"));

            // Listeners receive both query values; either may be null if the parameter is absent
            // from the URI.
            EventBus.getDefault().post(new PaypalBillingEvent(token,
                    baToken));
            // The data is cleared after handling so the same redirect is not processed again.
            getIntent().setData(null);
        } else if (getIntent().getData() != null && LogUtils.logError(getIntent().getData()
                                                                              .getHost())
                .equalsIgnoreCase("checkout") &&
                LogUtils.logError(getIntent().getData()
                                          .getPath())
                        .equalsIgnoreCase("/external-payment/cancel")) {
            // A cancelled external payment is only acknowledged by clearing the data; no event is
            // posted.
            getIntent().setData(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
