/*
 * Home screen activity built on BaseActivity. onCreate requires a session and writes a preference.
 * It then either shows the home top-bar fragment, reattaches to a restored fragment, or, when the
 * intent carries forcedUpdate=true, shows a blocking message built from the cached store settings
 * whose action opens the app store. After that it runs a block of calls keyed on the current
 * country's dialing code. onResume clears the whole back stack when BaseActivity reports a refresh
 * is needed, and back at the root goes to onRootBackPressed.
 */
package com.galnevik.android.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.appbar.AppBarLayout;
import com.galnevik.android.R;
import com.galnevik.android.model.store.ForceUpdate;
import app.di.AppUtils;
import app.di.AppUtils2;
import com.galnevik.android.utils.LogUtils;
import app.di.StoreSessionCache;

import d.e.a.b.CountryCodes;
import d.e.a.c.FragmentType;
import d.e.a.c.NavigationItem;
import com.galnevik.android.model.realm.UserPreferenceStore;

public class HomeActivity extends BaseActivity {

    public static final String TAG = HomeActivity.class.getSimpleName();

    public HomeActivity() {
        super(R.layout.activity_base, true, NavigationItem.NAV_HOME);
    }

    /**
     * Opens the store listing through the market: scheme first. If no installed app handles that
     * scheme, ActivityNotFoundException falls back to the web URL in a browser.
     */
    private void openStoreForUpdate(final String minimumVersion, final View view) {
        String sb = "Version of the app (" +
                AppUtils2.getAppVersionName(getBaseContext()) +
                ") " +
                "smaller than current minimum version supported (" +
                minimumVersion +
                ")";

        try {
            Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.example.shopapp"));
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=com.example.shopapp")));
        }
    }


    /**
     * At the root there is no fragment to pop, so onRootBackPressed decides what happens instead
     * of the default finish.
     */
    @Override
    public void onBackPressed() {
        try {
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                onRootBackPressed();
                return;
            }
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();

        setTopBarVisible(true);

        if (!ensureSession()) {
            return;
        }

        // Written on every create that passes the session check, before any fragment is shown.
        UserPreferenceStore.savePreference("-1", "internationalProducts", "1");

        // A missing intent, missing extras or a false forcedUpdate extra all lead to normal
        // startup; only an explicit true takes the update branch.
        if (getIntent() == null ||
                getIntent().getExtras() == null ||
                !getIntent().getBooleanExtra("forcedUpdate", false)) {
            if (savedInstanceState == null) {
                Bundle bundle = new Bundle();
                showFragment(FragmentType.TOP_BAR_HOME,
                        bundle);
            } else {
                try {
                    fragmentType = (FragmentType) savedInstanceState.getSerializable("FragmentType");

                    if (fragmentType != null) {
                        currentFragment = restoredFragment = getSupportFragmentManager().findFragmentByTag(fragmentType.toString());
                        String message = "Saved instance Isn't null: " + fragmentType.toString();
                    }
                } catch (Exception ignored) {
                    LogUtils.logError(ignored.getLocalizedMessage());
                }


            }
        } else {
            try {
                String textMessage, forceUpdateLabelFatal;

                // If any link in this chain is null, the resulting exception is caught and logged,
                // and no update message is shown.
                ForceUpdate forceUpdateInfo = StoreSessionCache.getInstance()
                        .getStoreSettings()
                        .getStoreModel()
                        .getAppStoreAvailability()
                        .getForceUpdate();
                String minimumVersion = forceUpdateInfo.getAppMinAndroidVersion();

                textMessage = forceUpdateInfo.getTitle();
                // Turns literal backslash-n pairs in the stored message into real line breaks
                // before display.
                forceUpdateLabelFatal = forceUpdateInfo.getMessage()
                        .replace("\\n", "\n");
                showNoConnection(textMessage,
                                      forceUpdateLabelFatal,
                                      view -> openStoreForUpdate(minimumVersion,
                                                                 view));

            } catch (Exception ignored) {
                LogUtils.logError(ignored.getLocalizedMessage());
            }
        }
        // Looks up the dialing code for the current country code. The calls below run only when
        // the converted value is above zero.
        int i = LogUtils.toInt(CountryCodes.Dialing.DIAL_CODES.get(AppUtils.getCountryCode()));

        if (i > 0) {

            d.d.a.b.q()
                    .t(this);
            d.d.a.b.q()
                    .w(i);
            d.d.a.b.q()
                    .v(
                            d.d.a.b.f_2.COLLECT);
            d.d.a.b.q()
                    .u(
                            2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after super.onDestroy and hides the top bar that onCreate made visible.
        resetNavigation();
        releaseResources();
        setTopBarVisible(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When a refresh is needed, the loading indicator is hidden and the back stack is popped
        // inclusively from entry id 0. Failures are printed and leave the stack as it was.
        if (isRefreshNeeded()) {
            try {
                setLoadingVisible(false);
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) {

                    getSupportFragmentManager().popBackStack(0, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }

            } catch (Exception ex) {
                String message = "Error " + ex.getLocalizedMessage();
                ex.printStackTrace();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Keeps the home item selected and removes the header's elevation every time the screen
        // starts.
        selectNavigationItem(NavigationItem.NAV_HOME);
        ((AppBarLayout) findViewById(R.id.ablHeader)).setTargetElevation(0f);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
