/*
 * Activity for the favorites navigation item, built on BaseActivity's shared layout. After
 * initViews and a successful ensureSession, a fresh start shows the main favorites fragment with
 * no arguments. A recreated activity reuses the fragment whose tag matches the saved FragmentType.
 */
package com.galnevik.android.views;

import android.os.Bundle;

import com.galnevik.android.R;
import com.galnevik.android.utils.LogUtils;

import d.e.a.c.FragmentType;
import d.e.a.c.NavigationItem;

public class FavoritesActivity extends BaseActivity {

    public static final String TAG = FavoritesActivity.class.getSimpleName();

    public FavoritesActivity() {
        super(R.layout.activity_base, true, NavigationItem.NAV_FAVORITES);
    }

    /**
     * The fade is applied only after super has popped the last back stack entry; exceptions are
     * printed rather than thrown.
     */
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

        if (!ensureSession()) {
            return;
        }

        if (savedInstanceState == null) {
            showTopBarFragment(FragmentType.FAVORITES_MAIN, null, false);
        } else {
            try {
                // The lookup uses the same toString tag under which fragments are added, which
                // avoids creating a duplicate fragment after recreation.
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

        // Runs after super.onDestroy, so BaseActivity's own teardown finishes before its resources
        // are released.
        releaseResources();
    }

    @Override
    protected void onStart() {
        super.onStart();

        resetNavigation();
    }
}
