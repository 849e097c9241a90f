/*
 * Activity for the categories navigation item, built on BaseActivity's shared layout. onCreate
 * sets up the views and stops early if ensureSession fails. On a fresh start it shows the
 * categories fragment, passing the intent's extras when there are any. On recreation it reattaches
 * to the fragment the FragmentManager restored, looking it up by its FragmentType tag. The back
 * press plays a fade once the back stack is empty.
 */
package com.galnevik.android.views;

import android.os.Bundle;

import com.galnevik.android.R;
import com.galnevik.android.utils.LogUtils;

import d.e.a.c.FragmentType;
import d.e.a.c.NavigationItem;

public class CategoriesActivity extends BaseActivity {

    public static final String TAG = CategoriesActivity.class.getSimpleName();

    public CategoriesActivity() {
        super(R.layout.activity_base, true, NavigationItem.NAV_CATEGORIES);
    }

    /**
     * super runs first; if that emptied the back stack, a fade transition is applied. Any
     * exception is only printed, so a back press never crashes the screen.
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
            if (getIntent().getExtras() != null) {
                showTopBarFragment(FragmentType.CATEGORIES, getIntent().getExtras(), false);
            } else {
                Bundle bundle = new Bundle();

                bundle.putString("title", "DESTACADOS");
                showTopBarFragment(FragmentType.CATEGORIES, null, false);
            }
        } else {
            try {
                // Fragments are tagged with FragmentType.toString(), so looking up that tag reuses
                // the restored instance instead of adding a second one. A failed cast or lookup is
                // logged and the fragment fields stay unset.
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

        releaseResources();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Navigation is reset on every start, including a return from another screen.
        resetNavigation();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
