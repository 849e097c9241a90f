/*
 * Shared base for the app's screens. Before creation it localises the context, then inflates the
 * subclass layout around a navigation host and wires the loading bar, progress dialog and
 * empty-state views that the other helpers drive. navigateTo turns a ScreenName into a graph
 * destination, a direct product-detail navigation or a dialog fragment. The push and deep-link
 * handling in onNewIntent, which onStart replays, feeds into navigateTo, openTab or sticky
 * EventBus events. Social sign-in and saved credentials pass through handleCredential,
 * handleSignInResult and onActivityResult to the fragment held in socialLoginFragment. onCreate
 * must run before any navigation, since navController is set there, and initCart must run before
 * onCartUpdated.
 */
package com.galnevik.android.views;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;



import app.action.AnalyticsTracker;
import app.action.DeepLinkParser;
import app.action.PushIntentHandler;
import app.action.ShareProductEvent;

import app.auth.modal.RegisterFragment;

import app.cache.PageContentBundleParser;

import app.callbacks.ActionCallback;

import app.config.CountryDomains;
import app.config.ProductKeys;

import app.di.AppUtils2;
import app.di.StoreSessionCache;

import app.events.LoadingStartedEvent;
import app.events.LoginEvent;
import app.events.ResultEvent;
import app.events.TextSourceEvent;
import app.events.ToggleEvent;

import app.favorites.collection.CheckoutFragmentHolder;

import app.modal.ProgressDialogFragment;
import app.modal.StaticPageFragment;

import app.ui.ChangeCountryFragment;

import app.ui.enums.ScreenName;
import d.e.a.c.FragmentType;
import d.e.a.c.NavigationItem;
import app.ui.enums.SnackbarType;

import app.ui3.ActionClickListener;
import app.ui3.LaunchTarget;
import app.ui3.SignInResultCallback;


import callbacks.BooleanListener;
import callbacks.CardScanListener;
import callbacks.ObjectListener;
import callbacks.VoidListener;

import cards.CardForm;

import listeners.CheckoutListener;

import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.weldevex.dyapi.DYApi;
import com.weldevex.listener.itf.DYListenerItf;
import com.weldevex.state.DYExperimentsState;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.galnevik.android.R;
import com.galnevik.android.fragments.login.SocialLoginFragment;
import com.galnevik.android.model.auth.LoginManager;
import com.galnevik.android.model.customer.CustomerProfile;
import com.galnevik.android.model.order.OrderPresenter;
import com.galnevik.android.model.settings.AppSettingsManager;
import com.galnevik.android.model.settings.AppSettingsModel;
import com.galnevik.android.modules.plp.domain.entities.Action;
import com.galnevik.android.utils.GalnevikApplication;

import androidx.core.content.ContextCompat;


import deeplink.ActionItemBinding;




import io.card.payment.CreditCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import listeners.CartInterface;
import listeners.CartUpdateListener;
import up.SocialLoginView;

import logging.ErrorLogger;

import androidx.navigation.NavController;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;







import ui.ActivityController;



/**
 * Subclasses pass their layout and a tablet flag, or also a bottom-navigation tab, through the
 * constructors. The activity registers itself as the client callback for Google Play services, as
 * the cart update listener and as the DYApi listener, so those callbacks arrive here.
 */
public abstract class BaseActivity extends AppCompatActivity implements ActionCallback, ConnectionCallbacks, OnConnectionFailedListener, CartUpdateListener, DYListenerItf {
    /**
     * Matches only the "FinishAllActivities" action that restartToSplash broadcasts and
     * BaseActivityReceiver checks; the filter is static, so every instance shares one.
     */
    public static final IntentFilter finishAllFilter;
    /**
     * Static, so one flag is shared by every activity in the process; ensureSession reads it and
     * resets it to false whenever it restarts the app.
     */
    public static boolean finishAllRequested;

    static {
        // The filter is built once, when the class loads; the flag starts false, so a first
        // ensureSession call restarts to the splash.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("FinishAllActivities");
        finishAllFilter = intentFilter;
        finishAllRequested = false;
    }

    /**
     * Badge text view that updateCartBadge fills; when it is null, badge updates do nothing.
     */
    public TextView cartCountView;
    /**
     * onActivityResult casts this listener to CardForm before handing over a scanned card, so any
     * other implementation fails there with a ClassCastException.
     */
    public CardScanListener cardScanListener;
    public ObjectListener dataListener;
    public CheckoutListener serviceHandler;
    /**
     * Every use casts it to SocialLoginFragment, so only that type may be stored; when it is null,
     * login results are not forwarded and some branches only hide the loading bar.
     */
    public SocialLoginView socialLoginFragment;
    /**
     * Receives the grant outcome for permission request codes 1001 to 1003 in
     * onRequestPermissionsResult; other codes never reach it.
     */
    public BooleanListener permissionListener;
    /**
     * Created lazily by initCart and kept for the activity's lifetime; onCartUpdated reads it
     * without a null check, so initCart has to run first.
     */
    public OrderPresenter cartManager;
    /**
     * Full-screen Lottie loader found in onCreate; setupLoadingAnimation configures it again
     * before each show and after each hide.
     */
    public LottieAnimationView loadingAnimation;
    /**
     * Copied into the product-detail arguments by openProductDetail, but only when the current
     * destination is the home tabs.
     */
    public String selectedProductSku;
    public ActivityController eventTracker;
    /**
     * Taken from the NavHostFragment in onCreate; navigateTo, openProductDetail and openMainOrCart
     * use it directly, so they must not run before onCreate.
     */
    public NavController navController;
    /**
     * Parent of the empty-state widgets below, which onCreate looks up only when this view exists.
     * showNoConnection and showLoadError use those widgets without null checks, so they need a
     * layout that contains the empty state.
     */
    public View emptyStateView;
    public LinearLayout stateTitleBar;
    public ImageView stateImage;
    public ImageView reloadIcon;
    public TextView stateTitleBarText;
    public TextView stateTitle;
    public TextView stateDescription;
    public Button stateButton;
    /**
     * Looked up in onCreate for subclasses; the snackbar helpers here take their anchor view as a
     * parameter instead.
     */
    public View snackBarContainer;
    /**
     * Rebuilt on each Google credential in handleCredential; the previous client's auto-management
     * is stopped before the new one is built.
     */
    public GoogleApiClient googleApiClient;
    /**
     * Signed out by clearSession when it is set.
     */
    public GoogleSignInClient sessionHandler;
    /**
     * The one progress dialog this activity tracks: showProgressDialog dismisses any previous one
     * before storing the new one, and dismissProgressDialog clears it.
     */
    public ProgressDialogFragment progressDialog;
    /**
     * When the layout has no loading bar, showLoadingBar shows the progress dialog instead.
     */
    public View loadingBar;
    public BottomNavigationView bottomNavigation;
    /**
     * Finishes this activity when it receives the finish-all broadcast; the receiver only acts on
     * broadcasts if it is registered with finishAllFilter.
     */
    public final BaseActivityReceiver finishReceiver = new BaseActivityReceiver();
    /**
     * Inflated by onCreate; if inflation throws, the generic base layout is used instead.
     */
    public final int layoutResId;
    /**
     * The show and hide loading methods change the bottom navigation's visibility only when this
     * flag is true.
     */
    public final boolean isTabletLayout;

    public BaseActivity(int layoutResId, boolean isTabletLayout) {
        this.layoutResId = layoutResId;
        this.isTabletLayout = isTabletLayout;
    }

    // The tab hosts (HomeActivity, CategoriesActivity, FavoritesActivity, MyAccountActivity) name
    // their bottom-navigation tab, keep the type of the screen they show (saved under
    // "FragmentType") and the fragment found for it after a restore.
    public NavigationItem navigationItem;
    public FragmentType fragmentType;
    /**
     * Set after each showFragment call from the navigation container lookup, and cleared by
     * releaseResources.
     */
    public Fragment currentFragment;
    public Fragment restoredFragment;

    /**
     * Tab hosts use this form so that resetNavigation can select their own bottom-navigation tab.
     */
    public BaseActivity(int layoutResId, boolean isTabletLayout, NavigationItem navigationItem) {
        this(layoutResId, isTabletLayout);
        this.navigationItem = navigationItem;
    }

    /** The tab host's bottom navigation, where its layout has one. */
    public void initViews() {
        this.bottomNavigation = findViewById(R.id.bottomNavigation);
    }

    /**
     * Shows a tab host's screen through navigateTo; the host's layout names no graph, so main_nav is
     * set first.
     */
    public void showFragment(FragmentType type, Bundle bundle) {
        this.fragmentType = type;
        // A controller with no current destination has no graph yet, so the main graph is set
        // before navigating; otherwise navigate would fail and navigateTo would only log the
        // error.
        if (this.navController != null && this.navController.getCurrentDestination() == null) {
            this.navController.setGraph(R.navigation.main_nav);
        }
        // A null bundle becomes an empty one because GENERAL_LANDING_PAGE clears the bundle and
        // PRODUCT_DETAILS may write into it; both would throw on null.
        navigateTo(bundle != null ? bundle : new Bundle(), type.screenName);
        // onCreate casts this same container lookup to NavHostFragment, so currentFragment holds
        // the navigation host rather than the destination it shows.
        this.currentFragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The navigation graph keeps its own back stack, so addToBackStack changes nothing here. */
    public void showTopBarFragment(FragmentType type, Bundle bundle, boolean addToBackStack) {
        showFragment(type, bundle);
    }

    /**
     * Drops the fragment references held by a tab host; it does not remove anything from the
     * fragment manager.
     */
    public void releaseResources() {
        this.currentFragment = null;
        this.restoredFragment = null;
    }

    /**
     * Selects the tab given at construction again; with no tab given, nothing changes.
     */
    public void resetNavigation() {
        selectNavigationItem(this.navigationItem);
    }

    public void selectNavigationItem(NavigationItem item) {
        // A menu id of 0 means the item has no bottom-navigation entry, so the current selection
        // stays as it is.
        if (this.bottomNavigation != null && item != null && item.menuId != 0) {
            this.bottomNavigation.setSelectedItemId(item.menuId);
        }
    }

    public void setTopBarVisible(boolean visible) {
        // Layouts without the ablHeader view ignore the call.
        View header = findViewById(R.id.ablHeader);
        if (header != null) {
            header.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Back with nothing left on the back stack leaves the host. */
    public void onRootBackPressed() {
        finish();
    }

    /** A changed session (sign-out) makes the host go back to its root screen on resume. */
    public boolean isRefreshNeeded() {
        // Boolean.TRUE.equals treats a null sessionChanged as false, so a cache that never set the
        // flag does not trigger a refresh.
        return Boolean.TRUE.equals(StoreSessionCache.getInstance().sessionChanged);
    }

    /** The action callback's response does nothing on a host, as in MainActivity and CartActivity. */
    @Override
    public void onResponse(String url, boolean isDeepLink) {
    }

    /** A closed cart sheet refreshes the cart, as in MainActivity and CartActivity. */
    @Override
    public void onDismiss() {
        onCartUpdated();
    }

    /**
     * Passes false so that neither direction changes the bottom navigation through the force path;
     * hiding can still show it again on tablets through the isTablet resource.
     */
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            showLoadingBar(false);
        } else {
            hideLoadingBar(false);
        }
    }

    /**
     * Routes a screen in one of three ways: it resolves a navigation-graph destination id,
     * navigates to product detail directly, or shows a dialog fragment and returns at once.
     * Screens without a case leave destinationId at 0, so nothing happens. The bundle may be null
     * only for screens whose branch never reads it, such as HOME_TABS, FAVORITES_MAIN or
     * MY_ACCOUNT, which onNewIntent calls with null.
     */
    public void navigateTo(Bundle bundle, ScreenName screenName) {
        int destinationId = 0;
        switch (screenName) {
            case ABOUT:
                destinationId = R.id.aboutUs;
                break;
            case PRODUCT_DETAILS:
                openProductDetail(bundle);
                return;
            case GENERAL_CONTENT_STATIC:
                destinationId = R.id.generalContentStaticPage;
                break;
            case GENERAL_LANDING_PAGE: {
                // The caller's bundle is read as a whole into one PageContent object and then
                // emptied and refilled, so the listing page gets a single parcelable. For example,
                // a bundle with listingType 4 and slug "x" leaves holding only PLP_ACTION_KEY, and
                // the caller sees that change too.
                Action.PageContent content = PageContentBundleParser.INSTANCE.parse(bundle);
                bundle.clear();
                bundle.putParcelable("PLP_ACTION_KEY", content);
                destinationId = R.id.productListPage;
                break;
            }
            case CLICK_AND_BUY:
                destinationId = R.id.clickAndBuyFragment;
                break;
            case CATEGORIES:
                destinationId = R.id.categoriesFragment;
                break;
            case SEARCH:
                destinationId = R.id.search;
                break;
            case SEARCH_ADDRESS_API:
                destinationId = R.id.searchAddressAPIFragment;
                break;
            case HOME_TABS:
                destinationId = R.id.home;
                break;
            case CART:
                destinationId = R.id.cartFragment;
                break;
            case CHECKOUT_MAIN:
                destinationId = R.id.checkoutMainFragment;
                break;
            case CHECKOUT_PAYMENT_METHODS:
                destinationId = R.id.checkoutPaymentMethodsFragment;
                break;
            case PICKUP_STORE_MAIN:
                // Google Play services take precedence; when neither service check passes,
                // destinationId stays 0 and the store-pickup request is dropped without
                // navigating.
                if (AppUtils2.isPlayServicesAvailable(getBaseContext())) {
                    destinationId = R.id.storePickupMainFragment;
                    break;
                }
                if (AppUtils2.isHuaweiServicesAvailable(getBaseContext())) {
                    destinationId = R.id.storePickupHuaweiFragment;
                }
                break;
            case MY_ACCOUNT:
                destinationId = R.id.action_global_my_account;
                break;
            case MY_ACCOUNT_HOME:
                destinationId = R.id.myAccountHomeFragment;
                break;
            case MY_ORDERS:
                destinationId = R.id.myOrdersFragment;
                break;
            case MY_ORDERS_GLOBAL:
                destinationId = R.id.action_global_orders;
                break;
            case MY_INVOICE_DATA_LIST:
                destinationId = R.id.createInvoiceFragment;
                break;
            case INVOICING:
                destinationId = R.id.invoicingFragment;
                break;
            case MY_PENDING_ORDERS:
                destinationId = R.id.myPendingOrdersFragment;
                break;
            case MY_ORDER_TRACKING:
                destinationId = R.id.myOrderTrackingFragment;
                break;
            case MY_ORDER_DETAILS:
                destinationId = R.id.ordersDetail;
                break;
            case MY_INVOICE_DATA:
                destinationId = R.id.myInvoiceDataListFragment;
                break;
            case MY_ORDER_COUPON_REFUND:
                destinationId = R.id.myOrderCouponRefundFragment;
                break;
            case MY_COUPONS:
                destinationId = R.id.myCouponsFragment;
                break;
            case RESET_PASSWORD:
                destinationId = R.id.resetPasswordFragment;
                break;
            case ADDRESS_LIST:
                destinationId = R.id.genericAddressListFragment;
                break;
            case SUCCESS_PAGE:
                destinationId = R.id.successPageFragment;
                break;
            case FAVORITES_MAIN:
                destinationId = R.id.action_global_favorites;
                break;
            case FAVORITES_DETAILS:
                destinationId = R.id.favoritesDetailFragment;
                break;
            case CONTACT_US:
                // Only for country code "pe", compared ignoring case, with all three settings
                // levels present and the support-contact flag on, is contactUsFragment chosen.
                // Every other case, including missing store settings, falls through to
                // contactUsOroFragment.
                if (AppUtils2.getCountryCode2().equalsIgnoreCase("pe")) {
                    StoreSessionCache storeSessionCache = StoreSessionCache.getInstance();
                    boolean salesforceEnabled = storeSessionCache.getStoreSettings() != null &&
                            storeSessionCache.getStoreSettings().getStoreModel() != null &&
                            storeSessionCache.getStoreSettings().getStoreModel().isSalesforceSupportContactApiEnabled();
                    if (salesforceEnabled) {
                        destinationId = R.id.contactUsFragment;
                        break;
                    }
                }
                destinationId = R.id.contactUsOroFragment;
                break;
            case SETTINGS:
                destinationId = R.id.settingsFragment;
                break;
            case REGISTER:
                // The registration dialog is shown without the caller's bundle; only the
                // change-country and login dialogs receive it as arguments.
                new RegisterFragment().show(getSupportFragmentManager(), "CreateAccount");
                return;
            case PAYPAL_PAGE:
                destinationId = R.id.checkoutHostPaymentRedirectFragment;
                break;
            case CREDIT_CARDS_LIST:
                destinationId = R.id.creditCardListFragment;
                break;
            case CHANGE_COUNTRY: {
                ChangeCountryFragment changeCountryFragment = new ChangeCountryFragment();
                changeCountryFragment.setArguments(bundle);
                changeCountryFragment.show(getSupportFragmentManager(), "ChangeCountry");
                return;
            }
            case LOGIN_TABS:
                SocialLoginFragment.newInstance(bundle).show(getSupportFragmentManager(), "SocialLogin");
                return;
            default:
                break;
        }
        // Navigation exceptions, for example an id that the current graph cannot reach, are logged
        // and swallowed, so a caller gets no signal that the screen did not open.
        if (destinationId != 0) {
            try {
                this.navController.navigate(destinationId, bundle, null);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    /**
     * Ends the sessions of both sign-in providers: the Google client is used only if it was
     * created, while the Facebook login singleton is always asked to log out; any exception is
     * printed, not rethrown.
     */
    public final void clearSession() {
        try {
            GoogleSignInClient accountSession = this.sessionHandler;
            if (accountSession != null) {
                accountSession.signOut();
            }
            com.facebook.login.LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sign-out hook: the sign-in providers' sessions are closed. */
    public void onLogout() {
        // Subclasses that override this should call it, or the provider sessions stay open.
        clearSession();
    }

    /** Views that show the signed-in user (the cart badge) are shown again for the new session. */
    public void resetUserViews() {
        // Only the cart badge is refreshed here; subclasses can add the other user-dependent
        // views.
        updateCartBadge();
    }

    /** The options menu is built again, so it matches the new session. */
    public void reloadMenu() {
        invalidateOptionsMenu();
    }

    /**
     * Clearing the field after dismissing makes repeated calls harmless and lets
     * showProgressDialog tell whether a dialog is open.
     */
    public final void dismissProgressDialog() {
        ProgressDialogFragment progressDialogFragment = this.progressDialog;
        if (progressDialogFragment != null) {
            progressDialogFragment.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * This activity, a CartUpdateListener, is handed to the presenter, so cart changes come back
     * through onCartUpdated, which reads cartManager. A later call keeps the same presenter but
     * points it at the new interface before fetching items again.
     */
    public final void initCart(CartInterface cartInterface) {
        // The presenter is created once; each call hands it its own cart interface and refreshes the items.
        if (this.cartManager == null) {
            this.cartManager = new OrderPresenter(getBaseContext(), cartInterface, this);
        } else {
            this.cartManager.setCartInterface(cartInterface);
        }
        this.cartManager.getCartItems();
    }

    /**
     * On success with a login fragment present, the fragment takes the result and the loading bar
     * is left to it. On success without one, only the loading bar is hidden. A null or failed
     * result posts an error snackbar event on the default EventBus and also hides the loading bar.
     */
    public final void handleSignInResult(GoogleSignInResult signInOutcome) {
        Objects.toString(signInOutcome == null ? "null" : signInOutcome.getStatus());
        if (signInOutcome != null && signInOutcome.getStatus().isSuccess()) {
            SocialLoginView loginListener = this.socialLoginFragment;
            if (loginListener != null) {
                ((SocialLoginFragment) loginListener).handleGoogleSignInResult(signInOutcome);
                return;
            }
            hideLoadingBar(false);
        } else {
            EventBus.getDefault().post(new TextSourceEvent(SnackbarType.SNACKBAR_ERROR, getString(R.string.label_cantRetrieveInformation)));
            hideLoadingBar(false);
        }
    }

    /**
     * When nothing has focus, an unattached View stands in so that a window token can still be
     * asked for; any exception is swallowed, so a failed hide has no effect.
     */
    public final void hideKeyboard() {
        try {
            View currentFocus = getCurrentFocus();
            if (currentFocus == null) {
                currentFocus = new View(this);
            }
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            inputMethodManager.hideSoftInputFromInputMethod(currentFocus.getWindowToken(), 0);
            // Keeps the keyboard closed when the window regains focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * The bar is hidden, the progress dialog is dismissed and the animation is stopped and reset,
     * whichever of them exist. The bottom navigation comes back only on a tablet-flagged activity
     * with the force flag or the isTablet resource set. For example, isTabletLayout true, force
     * false and isTablet false leave it as it was.
     */
    public final void hideLoadingBar(boolean forceBottomNavigation) {
        View view = this.loadingBar;
        if (view != null) {
            view.setVisibility(View.GONE);
            if (this.isTabletLayout && (forceBottomNavigation || getResources().getBoolean(R.bool.isTablet)) && this.bottomNavigation != null) {
                BottomNavigationView bottomNavigationView = this.bottomNavigation;
                bottomNavigationView.setVisibility(View.VISIBLE);
            }
        }
        dismissProgressDialog();
        LottieAnimationView lottieAnimationView = this.loadingAnimation;
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }
        // Re-applies the animation setup so that the next showLoadingBar starts from the
        // configured progress rather than where the cancelled animation stopped.
        setupLoadingAnimation();
    }

    /**
     * IN_APP starts a new MainActivity with the forcedUpdate extra and finishes this one, so it is
     * not left behind the main screen. PLAY_STORE opens the store listing and leaves this activity
     * open. Other targets do nothing.
     */
    public final void handleAppUpdate(LaunchTarget launchTarget) {
        switch (launchTarget) {
            case IN_APP: {
                Intent intent = new Intent(getBaseContext(), MainActivity.class);
                intent.putExtra("forcedUpdate", true);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
                break;
            }
            case PLAY_STORE:
                try {
                    // The market scheme needs a store app; when none can handle it,
                    // ActivityNotFoundException switches to the web listing for the same package
                    // id.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galnevik.android")));
                } catch (ActivityNotFoundException ignored) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.galnevik.android")));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Branches on the credential's account type. A null type is a saved password, which logs in
     * through LoginManager with the id as e-mail. The Google type starts a silent sign-in, and the
     * Facebook type is passed to the login fragment. Other types, and the password and Facebook
     * cases without a login fragment, are ignored.
     */
    public final void handleCredential(Credential credential) {
        String accountType = credential.getAccountType();
        if (accountType == null) {
            SocialLoginView loginListener = this.socialLoginFragment;
            if (loginListener != null) {
                String email = credential.getId();
                String password = credential.getPassword();
                SocialLoginFragment socialLoginFragment = (SocialLoginFragment) loginListener;
                // The fragment shows its own loading state and is also the LoginManager callback,
                // so the login outcome goes to it rather than to this activity.
                socialLoginFragment.showLoading();
                Context context = socialLoginFragment.getContext();
                new LoginManager(context, socialLoginFragment).executeLogin(email, password);
            }
        } else if (accountType.equals("https://accounts.google.com")) {
            String accountName = credential.getId();
            // Sign-in asks for the default options and the e-mail. A credential that carries an
            // account name pins sign-in to that Google account instead of letting the user pick
            // one.
            GoogleSignInOptions.Builder optionsBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail();
            if (accountName != null) {
                optionsBuilder.setAccountName(accountName);
            }
            GoogleSignInOptions options = optionsBuilder.build();
            // enableAutoManage allows one managed client per id per activity, so the previous
            // client has to stop auto-management before a new one is built with the same id 0.
            GoogleApiClient previousClient = this.googleApiClient;
            if (previousClient != null) {
                previousClient.stopAutoManage(this);
            }
            GoogleApiClient apiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .enableAutoManage(this, 0, this)
                    .addApi(Auth.CREDENTIALS_API)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                    .build();
            this.googleApiClient = apiClient;
            // A saved sign-in that matches the options and has not expired is reused at once;
            // otherwise a silent sign-in runs, with the progress dialog shown, and delivers its
            // outcome later through SignInResultCallback.
            OptionalPendingResult<GoogleSignInResult> pendingResult = Auth.GoogleSignInApi.silentSignIn(apiClient);
            if (pendingResult.isDone()) {
                handleSignInResult(pendingResult.get());
            } else {
                showProgressDialog(null);
                SignInResultCallback resultCallback = new SignInResultCallback(this);
                pendingResult.setResultCallback(resultCallback);
            }
        } else if (accountType.equals("https://www.facebook.com")) {
            SocialLoginView loginListener = this.socialLoginFragment;
            if (loginListener != null) {
                ((SocialLoginFragment) loginListener).loginWithCredential(credential);
            }
        }
    }

    public final void openProductDetail(Bundle bundle) {
        // getCurrentDestination is called without a null check, so this needs a controller that
        // already has a graph and destination. The home-tabs origin extras are written into the
        // caller's bundle.
        if (this.navController.getCurrentDestination().getId() == R.id.homeTabs) {
            bundle.putString("origin", "HomeFragment");
            bundle.putInt("topMenuPosition", 0);
            bundle.putString("selectedProductSKU", this.selectedProductSku);
        }
        // Navigation here is not wrapped in try/catch, unlike the general path in navigateTo, so a
        // failure reaches the caller.
        this.navController.navigate(R.id.global_productDetailActivity, bundle, null);
    }

    public final void rateApp() {
        // Uses the running package name, whereas handleAppUpdate opens a fixed package id.
        String marketUrl = "market://details?id=" + getApplicationContext().getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(marketUrl));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // Shown when no installed app handles the market scheme; unlike handleAppUpdate, there
            // is no web fallback here.
            Toast.makeText(this, "Error al intentar valorar la App", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Starts the splash as a fresh task. The broadcast then finishes every activity whose
     * BaseActivityReceiver is registered.
     */
    public final void restartToSplash() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // Sent after the splash has been started, so the finishing activities leave a new task
        // already on its way rather than an empty one.
        sendBroadcast(new Intent("FinishAllActivities"));
    }

    public final void saveCredential(Credential credential) {
        boolean canSave = false;
        try {
            // Saving runs only below API 26; on newer devices the method returns without doing
            // anything, even for a null credential.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                canSave = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            canSave = false;
        }

        if (canSave) {
            // forceEnableSaveDialog asks Play services to show its save prompt; the outcome only
            // reaches the completion listener built below.
            CredentialsOptions saveOptions = new CredentialsOptions.Builder().forceEnableSaveDialog().build();
            Context baseContext = getBaseContext();
            // A null credential throws here, after the credentials client has been created.
            if (credential == null) {
                throw new NullPointerException("credential must not be null");
            }
            // The completion listener runs once the save reports its status.
            CheckoutFragmentHolder completionListener = new CheckoutFragmentHolder(9, this);
            Credentials.getClient(baseContext, saveOptions).save(credential).addOnCompleteListener(completionListener);
        }
    }

    /**
     * The animation is configured before the bar becomes visible, so each show starts at the same
     * frame. With no loading bar in the layout, the progress dialog is shown instead. The bottom
     * navigation is hidden only when the activity is tablet-flagged and the caller asks for it.
     */
    public final void showLoadingBar(boolean hideBottomNavigation) {
        setupLoadingAnimation();
        if (this.loadingBar != null) {
            LottieAnimationView lottieAnimationView = this.loadingAnimation;
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
            }
            this.loadingBar.setVisibility(View.VISIBLE);
            if (this.isTabletLayout && hideBottomNavigation && this.bottomNavigation != null) {
                BottomNavigationView bottomNavigationView = this.bottomNavigation;
                bottomNavigationView.setVisibility(View.GONE);
            }
        } else {
            showProgressDialog(null);
        }
    }

    /**
     * A previous dialog is dismissed first, so at most one is tracked at a time. A null bundle
     * gives the dialog no arguments. Exceptions, for example from showing after the state has been
     * saved, are printed and leave progressDialog as it was at the point of failure.
     */
    public final void showProgressDialog(Bundle bundle) {
        try {
            ProgressDialogFragment progressDialogFragment = this.progressDialog;
            if (progressDialogFragment != null) {
                dismissProgressDialog();
            }
            ProgressDialogFragment newProgressDialog = new ProgressDialogFragment();
            newProgressDialog.setArguments(bundle);
            this.progressDialog = newProgressDialog;
            newProgressDialog.show(getSupportFragmentManager(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void shareProduct(String productSlug, String sku, String name, String category) {
        try {
            // The host comes from the country-to-domain map keyed by the current two-letter code.
            // A product slug "abc-123" produces a shared text of https, the domain, then
            // "/p/abc-123".
            String domain = CountryDomains.domainsByCountry.get(AppUtils2.getCountryCode2());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Galnevik");
            intent.putExtra(Intent.EXTRA_TEXT, "https://" + domain + "/p/" + productSlug);
            startActivity(Intent.createChooser(intent, ""));
            // The share event is posted only after the chooser has started; an exception before
            // this point skips the analytics event too.
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            tracker.getClass();
            ShareProductEvent shareEvent = new ShareProductEvent(sku, name, category);
            tracker.eventBus.post(shareEvent);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * Snackbar.make throws when no suitable parent can be found from the view; the method then
     * returns without showing anything. The 6000 value is a custom duration in milliseconds.
     */
    public final void showSnackBar(View view, String message) {
        Snackbar actionHandler;
        try {
            actionHandler = Snackbar.make(view, message, 6000);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The styling reaches into the Snackbar's internal layout: the first child is its content
        // layout, which holds the action view. Text is white on red and limited to three lines,
        // ellipsized at the end.
        Snackbar.SnackbarLayout snackLayout = (Snackbar.SnackbarLayout) actionHandler.getView();
        try {
            int color = getResources().getColor(R.color.white);
            ((SnackbarContentLayout) snackLayout.getChildAt(0)).getActionView().setTextColor(color);
            snackLayout.setBackgroundColor(getResources().getColor(R.color.red_label));
            TextView textView = (TextView) snackLayout.findViewById(R.id.snackbar_text);
            textView.setMaxLines(3);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(getResources().getColor(R.color.white));
            actionHandler.show();
            // Set after show, so a tap anywhere on the bar dismisses it; the second argument is
            // passed through to ActionClickListener unchanged.
            snackLayout.setOnClickListener(new ActionClickListener(event -> actionHandler.dismiss(), 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grey counterpart of showSnackBar with the same 6000 ms duration and tap-to-dismiss. The
     * message line limit and ellipsizing are not applied.
     */
    public final void showSnackBarGrey(View view, String message) {
        Snackbar actionHandler;
        try {
            actionHandler = Snackbar.make(view, message, 6000);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Snackbar.SnackbarLayout snackLayout = (Snackbar.SnackbarLayout) actionHandler.getView();
        try {
            int color = getResources().getColor(R.color.white);
            ((SnackbarContentLayout) snackLayout.getChildAt(0)).getActionView().setTextColor(color);
            snackLayout.setBackgroundColor(getResources().getColor(R.color.grey_bar));
            ((TextView) snackLayout.findViewById(R.id.snackbar_text)).setTextColor(getResources().getColor(R.color.white));
            actionHandler.show();
            snackLayout.setOnClickListener(new ActionClickListener(event -> actionHandler.dismiss(), 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the empty-state area into an offline screen with a download button wired to the
     * caller's listener. The bottom navigation is hidden, and it is not shown again here. All
     * state widgets must exist, or a NullPointerException follows.
     */
    public final void showNoConnection(String title, String description, View.OnClickListener downloadListener) {
        BottomNavigationView bottomNavigationView = this.bottomNavigation;
        if (bottomNavigationView != null) {
            bottomNavigationView.setVisibility(View.GONE);
        }
        stateTitleBar.setVisibility(View.GONE);
        reloadIcon.setVisibility(View.GONE);
        stateButton.setText(getString(R.string.label_download));
        stateButton.setVisibility(View.VISIBLE);
        stateButton.setOnClickListener(downloadListener);
        stateImage.setImageResource(R.drawable.no_conection);
        stateTitle.setText(title);
        stateDescription.setText(description);
        emptyStateView.setVisibility(View.VISIBLE);
    }

    public final void showErrorSnackBar(View view, String message) {
        app.di.AppUtils.showSnackbarSimple(this, SnackbarType.SNACKBAR_ERROR, view, message, 5000);
    }

    /**
     * Shows the loading-error state and hides the loading bar at the end. The reload icon hides
     * the empty state before running the callback, and a tap on the description is forwarded to
     * the icon through performClick, so both paths behave the same.
     */
    public final void showLoadError(final VoidListener voidListener) {
        this.stateTitleBarText.setText(getString(R.string.label_state_errorLoadingContentTitleBar));
        this.stateTitleBar.setVisibility(View.VISIBLE);
        this.reloadIcon.setVisibility(View.VISIBLE);
        this.reloadIcon.setOnClickListener(v -> {
            emptyStateView.setVisibility(View.GONE);
            voidListener.onCompleted();
        });
        this.stateDescription.setOnClickListener(v -> this.reloadIcon.performClick());
        this.stateButton.setVisibility(View.GONE);
        this.stateImage.setImageResource(R.drawable.no_conection);
        this.stateTitle.setText(getString(R.string.label_state_errorLoadingContentTitle));
        this.stateDescription.setText(getString(R.string.label_state_errorLoadingContentDesc));
        emptyStateView.setVisibility(View.VISIBLE);
        hideLoadingBar(false);
    }

    /**
     * The badge reads GalnevikApplication.retryCount as the item count. Zero or a negative count
     * hides the badge; 3 shows the text "3". Without a badge view, nothing changes.
     */
    public final void updateCartBadge() {
        TextView textView = this.cartCountView;
        int count = GalnevikApplication.retryCount;
        if (textView != null) {
            if (count <= 0) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                textView.setText(String.valueOf(count));
            }
        }
    }

    /**
     * A null country code counts as empty. When the code is empty or the shared flag is false, the
     * activity finishes, restarts to the splash, resets the flag and returns false. For example,
     * code "cl" with the flag false restarts and returns false. Only a present code with the flag
     * true returns true and keeps the activity.
     */
    public final boolean ensureSession() {
        String countryCode2 = AppUtils2.getCountryCode2();
        if (countryCode2 == null) {
            countryCode2 = "";
        }
        if (countryCode2.isEmpty() || !finishAllRequested) {
            finish();
            restartToSplash();
            finishAllRequested = false;
        }
        return finishAllRequested;
    }

    @Override
    public final void attachBaseContext(Context context) {
        try {
            // The language is always Spanish, and the region is the current country code.
            // Locale.setDefault changes the default for the whole process, not just this activity.
            Locale locale = new Locale("es", AppUtils2.getCountryCode2());
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            int sdkInt = Build.VERSION.SDK_INT;
            // API 24 added locale lists, so those devices get a one-element list as the default
            // and in the configuration; older devices set the single locale.
            if (sdkInt >= 24) {
                LocaleList localeList = new LocaleList(locale);
                LocaleList.setDefault(localeList);
                configuration.setLocales(localeList);
            } else {
                configuration.setLocale(locale);
            }
            // From API 25 a new configuration context replaces the incoming one. Below that, the
            // shared Resources object is updated in place. Any exception leaves the original
            // context unchanged, and in every case the result is wrapped before the superclass
            // sees it.
            if (sdkInt >= 25) {
                context = context.createConfigurationContext(configuration);
            } else {
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        super.attachBaseContext(new ContextWrapper(context));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 64206: Facebook login, 9999: card scan, 1002/1004: credential picker, 1003: Google sign-in
        if (requestCode == 64206) {
            if (this.socialLoginFragment != null) {
                // The loading bar is shown before the Facebook result is processed, and the bottom
                // navigation is hidden on tablet-flagged activities; the login fragment handles
                // the result after that.
                showLoadingBar(true);
                Objects.toString(data);
                // The fragment's Facebook callback manager takes the result; it falls back to the
                // SDK's static callbacks for this request code.
                ((SocialLoginFragment) this.socialLoginFragment).getCallbackManager().onActivityResult(requestCode, resultCode, data);
            }
        } else if (requestCode == 9999) {
            // The scan result is read only when the extra is present, so a cancelled scan with no
            // data does nothing.
            if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                CreditCard creditCard = (CreditCard) data.getParcelableExtra("io.card.payment.scanResult");
                if (creditCard.isExpiryValid()) {
                    // Months below 10 are padded: 7 becomes "07" and 11 stays "11". The year is
                    // cut to two digits when above 2000, so 2027 becomes "27".
                    int expiryMonth = creditCard.expiryMonth;
                    int expiryYear = creditCard.expiryYear;
                    if (expiryYear > 2000) {
                        expiryYear -= 2000;
                    }
                    if (this.cardScanListener != null) {
                        String cardNumber = creditCard.cardNumber;
                        creditCard.isExpiryValid();
                        ((CardForm) this.cardScanListener).onCardScanned(cardNumber, expiryMonth < 10 ? "0".concat(String.valueOf(expiryMonth)) : String.valueOf(expiryMonth), String.valueOf(expiryYear));
                    }
                } else if (this.cardScanListener != null) {
                    ((CardForm) this.cardScanListener).onCardScanned(creditCard.cardNumber, "", "");
                }
            }
        } else if (requestCode == 1001) {
            // Request code 1001 posts three sticky events: a toggle set to true, a loading start
            // and a login event. Subscribers registered later still receive them.
            EventBus bus = EventBus.getDefault();
            Boolean bool = Boolean.TRUE;
            bus.postSticky(new ToggleEvent(bool));
            EventBus.getDefault().postSticky(new LoadingStartedEvent());
            EventBus.getDefault().postSticky(new LoginEvent());
        } else if (requestCode == 1002 || requestCode == 1004) {
            // Any cancelled or failed pick is ignored.
            if (resultCode == RESULT_OK) {
                handleCredential((Credential) data.getParcelableExtra(Credential.EXTRA_KEY));
            }
        } else if (requestCode == 1003 && this.socialLoginFragment != null) {
            // Missing intent data, or a reply without an account, becomes a result with no
            // account, so the fragment always receives a result.
            GoogleSignInResult signInOutcome = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            ((SocialLoginFragment) this.socialLoginFragment).handleGoogleSignInResult(signInOutcome);
        }
    }

    /**
     * The layout has to contain a NavHostFragment under fragmentContainer, because the cast and
     * the getNavController call are not guarded. The empty-state widgets are looked up only when
     * the empty_state view exists. The saved navigation state is restored when present, and the
     * DYApi listener set here is cleared in onDestroy.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            setContentView(this.layoutResId);
        } catch (Exception ignored) {
            setContentView(R.layout.activity_base);
        }
        // A missing container makes findFragmentById return null, and the call on it throws during
        // creation.
        this.navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)).getNavController();
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.prim_orange));
        this.snackBarContainer = findViewById(R.id.clSnackBarContainer);
        this.loadingBar = findViewById(R.id.loading_bar);
        this.loadingAnimation = findViewById(R.id.lottieFullLoading);
        // The loader starts playing as soon as the activity is created; the first hideLoadingBar
        // stops it.
        setupLoadingAnimation();
        LottieAnimationView lottieAnimationView = this.loadingAnimation;
        if (lottieAnimationView != null) {
            lottieAnimationView.playAnimation();
        }
        this.emptyStateView = findViewById(R.id.empty_state);
        if (this.emptyStateView != null) {
            this.stateTitleBar = findViewById(R.id.llStateBarTitle);
            this.stateImage = findViewById(R.id.ivImageState);
            this.reloadIcon = findViewById(R.id.ivReload);
            this.stateTitleBarText = findViewById(R.id.tvStateBarTitle);
            this.stateTitle = findViewById(R.id.tvTitleState);
            this.stateDescription = findViewById(R.id.tvDescState);
            this.stateButton = findViewById(R.id.btnState);
        }
        NavController navController = this.navController;
        if (navController != null && bundle != null && bundle.containsKey("nav_state")) {
            navController.restoreState(bundle.getBundle("nav_state"));
        }
        DYApi.getInstance().setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the singleton's listener stops it from calling back into a destroyed activity.
        DYApi.getInstance().setListener(null);
    }

    /**
     * Stores the new intent, then handles a push or link payload held under "payload". A payload
     * with a deep link is parsed into a "u" item, which picks one of the branches below. UTM data
     * and tracking follow, and every payload is finally passed to PushIntentHandler. Intents
     * without extras or without a payload do nothing beyond setIntent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intent.toString();
        setIntent(intent);
        getString(R.string.label_handlingPushNotification);
        Objects.toString(getIntent().getExtras());
        Intent currentIntent = getIntent();
        if (currentIntent.getExtras() != null) {
            Bundle bundle = currentIntent.getExtras().getBundle("payload");
            // Filters come from the intent's extras first; for a payload whose "_sid" is "SFMC"
            // and which has its own filters, they are taken from the payload only when the extras
            // had none.
            Serializable serializable = currentIntent.getExtras().getSerializable("filters");
            // A link or a push is handled once: the payload leaves the intent that onStart replays.
            currentIntent.removeExtra("payload");
            if (bundle != null) {
                GalnevikApplication.openedFromPush = Boolean.TRUE;
                AnalyticsTracker.getInstance().trackPushOpen();
                bundle.toString();
                DeepLinkParser deepLinkParser = new DeepLinkParser(bundle);
                if (deepLinkParser.hasDeepLink()) {
                    try {
                        if (bundle.getString("_sid", "").equals("SFMC") && bundle.containsKey("filters")) {
                            deepLinkParser.fromPush = true;
                            if (serializable == null && bundle.getSerializable("filters") != null) {
                                serializable = bundle.getSerializable("filters");
                            }
                        }
                        // The country code for parsing comes from the stored app settings. Without
                        // a settings model, nothing is routed and the manager is not closed in
                        // this method.
                        AppSettingsManager appSettingsManager = new AppSettingsManager(this);
                        AppSettingsModel appSettingsModel = appSettingsManager.getAppSettingsModel();
                        if (appSettingsModel != null) {
                            String countryCode = appSettingsModel.getCountryCode();
                            ActionItemBinding item = deepLinkParser.parseDeepLink("u", countryCode);
                            if (item != null) {
                                String type = (String) item.type;
                                int target = -1;
                                // Maps the item type string to a branch index. Each hash case is
                                // confirmed with equals, so an unknown type, or one sharing a
                                // hash, keeps target at -1 and falls to the default branch, which
                                // does nothing.
                                switch (type.hashCode()) {
                                    case -1820761141:
                                        if (type.equals("external")) {
                                            target = 0;
                                        }
                                        break;
                                    case -1177318867:
                                        if (type.equals("account")) {
                                            target = 16;
                                        }
                                        break;
                                    case -906336856:
                                        if (type.equals("search")) {
                                            target = 14;
                                        }
                                        break;
                                    case -838846263:
                                        if (type.equals("update")) {
                                            target = 18;
                                        }
                                        break;
                                    case 98:
                                        if (type.equals("b")) {
                                            target = 15;
                                        }
                                        break;
                                    case 99:
                                        if (type.equals("c")) {
                                            target = 10;
                                        }
                                        break;
                                    case 100:
                                        if (type.equals("d")) {
                                            target = 9;
                                        }
                                        break;
                                    case 108:
                                        if (type.equals("l")) {
                                            target = 6;
                                        }
                                        break;
                                    case 115:
                                        if (type.equals("s")) {
                                            target = 1;
                                        }
                                        break;
                                    case 119:
                                        if (type.equals("w")) {
                                            target = 5;
                                        }
                                        break;
                                    case 3178:
                                        if (type.equals("cm")) {
                                            target = 13;
                                        }
                                        break;
                                    case 3460:
                                        if (type.equals("lp")) {
                                            target = 7;
                                        }
                                        break;
                                    case 3664:
                                        if (type.equals("sc")) {
                                            target = 11;
                                        }
                                        break;
                                    case 3677:
                                        if (type.equals("sp")) {
                                            target = 17;
                                        }
                                        break;
                                    case 3046176:
                                        if (type.equals("cart")) {
                                            target = 3;
                                        }
                                        break;
                                    case 3208415:
                                        if (type.equals("home")) {
                                            target = 2;
                                        }
                                        break;
                                    case 3552126:
                                        if (type.equals("tabs")) {
                                            target = 8;
                                        }
                                        break;
                                    case 48054641:
                                        if (type.equals("catbrand")) {
                                            target = 12;
                                        }
                                        break;
                                    case 1536904518:
                                        if (type.equals("checkout")) {
                                            target = 4;
                                        }
                                        break;
                                }

                                switch (target) {
                                    case 0:
                                        // Opens the item's path in a browser custom tab as a new
                                        // task instead of navigating inside the app.
                                        AppUtils2.openUrlInCustomTab(this, Intent.FLAG_ACTIVITY_NEW_TASK, item.getPath());
                                        break;
                                    case 1: {
                                        String slug = (String) item.value;
                                        Bundle args = new Bundle();
                                        // Listing type 4 goes to the landing page; the filters are
                                        // attached only when some were found, so a plain link
                                        // opens the listing unfiltered.
                                        args.putInt("listingType", 4);
                                        args.putString("slug", slug);
                                        if (serializable != null) {
                                            args.putSerializable("filters", serializable);
                                        }
                                        navigateTo(args, ScreenName.GENERAL_LANDING_PAGE);
                                        break;
                                    }
                                    case 2:
                                        // MainActivity can navigate to the home tabs itself; any
                                        // other activity goes through openTab(0), which by default
                                        // brings MainActivity forward and clears the activities
                                        // above it.
                                        if (this instanceof MainActivity) {
                                            navigateTo(null, ScreenName.HOME_TABS);
                                            break;
                                        }
                                        openTab(0);
                                        break;
                                    case 3:
                                        // Tab 1 opens the cart through the graph with buy set to
                                        // false.
                                        openTab(1);
                                        break;
                                    case 4: {
                                        Bundle args = new Bundle();
                                        String path = item.getPath();
                                        // Only the "payment" path adds the checkout-payment source
                                        // and buy false; other checkout paths start CartActivity
                                        // with no extras.
                                        if (path.equals("payment")) {
                                            args.putString("Source", "deepLinkCheckoutPayment");
                                            args.putBoolean("buy", false);
                                        }
                                        Intent cartIntent = new Intent(this, CartActivity.class);
                                        cartIntent.putExtras(args);
                                        startActivity(cartIntent);
                                        break;
                                    }
                                    case 5:
                                        navigateTo(null, ScreenName.FAVORITES_MAIN);
                                        break;
                                    case 6:
                                        navigateTo(null, ScreenName.MY_ACCOUNT);
                                        break;
                                    case 7:
                                        // This branch opens the account screen only when a user is
                                        // stored in the settings; for a signed-out user the link
                                        // is dropped.
                                        if (appSettingsModel.getUserModel() != null) {
                                            navigateTo(null, ScreenName.MY_ACCOUNT);
                                        }
                                        break;
                                    case 8:
                                        try {
                                            // The item value must be an Integer; any other value
                                            // throws, and the exception is swallowed, so no event
                                            // is posted. The sticky ResultEvent lets a later
                                            // subscriber pick up the tab.
                                            Integer tab = (Integer) item.value;
                                            tab.intValue();
                                            EventBus.getDefault().postSticky(new ResultEvent(tab));
                                        } catch (Exception e) {
                                            e.getLocalizedMessage();
                                        }
                                        break;
                                    case 9: {
                                        String slug = (String) item.value;
                                        // A hyphen in the value marks a product slug: "abc-123"
                                        // opens product detail under ProductKeys.productKey, while
                                        // "abc" opens listing type 2.
                                        if (slug.indexOf("-") >= 0) {
                                            Bundle args = new Bundle();
                                            args.putString("title", "");
                                            args.putString("FragmentType", null);
                                            args.putString(ProductKeys.productKey, slug);
                                            navigateTo(args, ScreenName.PRODUCT_DETAILS);
                                            break;
                                        }
                                        String listingSlug = (String) item.value;
                                        Bundle args = new Bundle();
                                        args.putInt("listingType", 2);
                                        args.putString("slug", listingSlug);
                                        navigateTo(args, ScreenName.GENERAL_LANDING_PAGE);
                                        break;
                                    }
                                    case 10:
                                    case 11: {
                                        String slug = (String) item.value;
                                        Bundle args = new Bundle();
                                        // Types "c" and "sc" share this branch and open listing
                                        // type 0 with any filters found.
                                        args.putInt("listingType", 0);
                                        args.putString("slug", slug);
                                        if (serializable != null) {
                                            args.putSerializable("filters", serializable);
                                        }
                                        navigateTo(args, ScreenName.GENERAL_LANDING_PAGE);
                                        break;
                                    }
                                    case 12: {
                                        String slug = (String) item.value;
                                        Bundle args = new Bundle();
                                        // Listing type 6 for the "catbrand" type, built like the
                                        // other slug listings.
                                        args.putInt("listingType", 6);
                                        args.putString("slug", slug);
                                        if (serializable != null) {
                                            args.putSerializable("filters", serializable);
                                        }
                                        navigateTo(args, ScreenName.GENERAL_LANDING_PAGE);
                                        break;
                                    }
                                    case 13: {
                                        String slug = (String) item.value;
                                        Bundle args = new Bundle();
                                        args.putInt("listingType", 3);
                                        args.putString("slug", slug);
                                        if (serializable != null) {
                                            args.putSerializable("filters", serializable);
                                        }
                                        // Unlike the other listing branches, this one posts a
                                        // sticky ResultEvent carrying the arguments and screen
                                        // rather than calling navigateTo, so a subscriber performs
                                        // the navigation.
                                        EventBus.getDefault().postSticky(new ResultEvent(args, ScreenName.GENERAL_LANDING_PAGE));
                                        break;
                                    }
                                    case 14: {
                                        String query;
                                        Bundle args = new Bundle();
                                        // The query is the "q" entry of the filters, which must be
                                        // a HashMap; any other shape falls back to "". The slug is
                                        // set only when filters exist, and a missing "q" entry
                                        // becomes "".
                                        if (serializable != null) {
                                            String filterQuery;
                                            try {
                                                filterQuery = (String) ((HashMap) serializable).get("q");
                                            } catch (Exception e) {
                                                e.getLocalizedMessage();
                                                filterQuery = "";
                                            }
                                            query = filterQuery;
                                        } else {
                                            query = "";
                                        }
                                        args.putInt("listingType", 2);
                                        args.putString("Source", "deepLinkSearch");
                                        if (serializable != null) {
                                            args.putSerializable("filters", serializable);
                                            if (query != null) {
                                                args.putString("slug", query);
                                            } else {
                                                args.putString("slug", "");
                                            }
                                        }
                                        navigateTo(args, ScreenName.SEARCH);
                                        break;
                                    }
                                    case 15: {
                                        String slug = (String) item.value;
                                        Bundle args = new Bundle();
                                        // Listing type 1; a null value becomes an empty slug so
                                        // the receiver always finds the key.
                                        args.putInt("listingType", 1);
                                        if (slug != null) {
                                            args.putString("slug", slug);
                                        } else {
                                            args.putString("slug", "");
                                        }
                                        if (serializable != null) {
                                            args.putSerializable("filters", serializable);
                                        }
                                        EventBus.getDefault().postSticky(new ResultEvent(args, ScreenName.GENERAL_LANDING_PAGE));
                                        break;
                                    }
                                    case 16: {
                                        Bundle args = new Bundle();
                                        // The link path decides the Source argument for the
                                        // account screen. Order paths also need a non-empty order
                                        // value and an application context, or no Source is set.
                                        // Unknown paths send an empty bundle, and the account
                                        // screen opens in every case.
                                        switch (item.getPath()) {
                                            case "account":
                                            case "login":
                                                args.putString("Source", "deepLinkMyAccount");
                                                break;
                                            case "recover": {
                                                String token = (String) item.value;
                                                // The reset token must be a non-null String; an
                                                // empty token opens the account screen without the
                                                // reset source.
                                                if (!token.isEmpty()) {
                                                    args.putString("Source", "deepLinkResetPassword");
                                                    args.putString("resetPasswordToken", token);
                                                }
                                                break;
                                            }
                                            case "request":
                                                args.putString("Source", "deepLinkForgotPassword");
                                                break;
                                            case "list":
                                                args.putString("Source", "deepLinkOrderList");
                                                break;
                                            case "details": {
                                                String order = (String) item.value;
                                                if (order != null && !order.isEmpty() && GalnevikApplication.appContext != null) {
                                                    args.putString("Source", "deepLinkOrderDetail");
                                                    args.putString("order", order);
                                                }
                                                break;
                                            }
                                            case "tracking": {
                                                String order = (String) item.value;
                                                if (order != null && !order.isEmpty() && GalnevikApplication.appContext != null) {
                                                    args.putString("Source", "deepLinkOrderTracking");
                                                    args.putString("order", order);
                                                }
                                                break;
                                            }
                                            case "invoicing": {
                                                String order = (String) item.value;
                                                if (order != null && !order.isEmpty() && GalnevikApplication.appContext != null) {
                                                    args.putString("Source", "deepLinkOrderInvoicing");
                                                    args.putString("order", order);
                                                }
                                                break;
                                            }
                                            case "cancellation": {
                                                String order = (String) item.value;
                                                if (order != null && !order.isEmpty() && GalnevikApplication.appContext != null) {
                                                    args.putString("Source", "deepLinkOrderCancellation");
                                                    args.putString("order", order);
                                                }
                                                break;
                                            }
                                            case "return": {
                                                String order = (String) item.value;
                                                if (order != null && !order.isEmpty() && GalnevikApplication.appContext != null) {
                                                    args.putString("Source", "deepLinkOrderReturn");
                                                    args.putString("order", order);
                                                }
                                                break;
                                            }
                                            case "coupons":
                                                args.putString("Source", "deepLinkCoupons");
                                                break;
                                            case "plus":
                                                args.putString("Source", "deepLinkGalnevikPlus");
                                                break;
                                            case "profile-edit":
                                                args.putString("Source", "deepLinkProfileEdit");
                                                break;
                                            case "address-book":
                                                args.putString("Source", "deepLinkAddressBook");
                                                break;
                                            case "invoice-addresses":
                                                args.putString("Source", "deepLinkInvoiceAddress");
                                                break;
                                            case "loyalty":
                                                args.putString("Source", "deepLinkLoyalty");
                                                break;
                                            case "cards":
                                                args.putString("Source", "deepLinkCards");
                                                break;
                                            case "configuration":
                                                args.putString("Source", "deepLinkFastLaneConfiguration");
                                                break;
                                            case "reviews":
                                                args.putString("Source", "deepLinkReviews");
                                                break;
                                            case "contact":
                                                args.putString("Source", "deepLinkContactUs");
                                                break;
                                            default:
                                                break;
                                        }
                                        navigateTo(args, ScreenName.MY_ACCOUNT);
                                        break;
                                    }
                                    case 17: {
                                        Bundle args = new Bundle();
                                        args.putString("staticContent", item.getPath());
                                        // The FAQ title is added only when the path contains the
                                        // label_faq text, so other static pages get no title
                                        // argument.
                                        if (item.getPath().contains(GalnevikApplication.appContext.getString(R.string.label_faq))) {
                                            args.putString("staticContentTitle",
                                                    GalnevikApplication.appContext.getString(R.string.label_faqs));
                                        }
                                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                                        supportFragmentManager.getClass();
                                        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                                        // Container id 0 adds the page without attaching it to a
                                        // view container. commitAllowingStateLoss lets the
                                        // transaction go through even after the state has been
                                        // saved, when onStart replays the intent.
                                        transaction.add(0, StaticPageFragment.newInstance(args), "t");
                                        transaction.commitAllowingStateLoss();
                                        break;
                                    }
                                    case 18:
                                        // An "update" link always opens the store listing rather
                                        // than the in-app update screen.
                                        handleAppUpdate(LaunchTarget.PLAY_STORE);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                bundle.toString();
                            }

                            // The UTM item is parsed from the same payload; its map is only read
                            // here and is passed on to deep-link tracking.
                            ActionItemBinding utmItem = deepLinkParser.parseDeepLink("UTM", countryCode);
                            if (utmItem != null) {
                                Object utmValue = utmItem.value;
                                if (utmValue != null && utmValue instanceof HashMap) {
                                    ((HashMap) utmValue).toString();
                                }
                            }

                            // The settings manager is closed once routing is done; a failure to
                            // close is ignored.
                            try {
                                appSettingsManager.close();
                            } catch (Exception e) {
                                e.getLocalizedMessage();
                            }
                            // Tracking runs only when the intent extras hold a link under the key
                            // named by the label_salesforce_od string.
                            String salesforceLink = getIntent().getExtras()
                                    .getString(GalnevikApplication.appContext.getString(R.string.label_salesforce_od));
                            if (salesforceLink != null) {
                                Uri uri = Uri.parse(salesforceLink);
                                AnalyticsTracker.getInstance().trackDeepLink(item, utmItem, uri);
                            }
                        }
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                } else {
                    bundle.toString();
                }
                // Every payload reaches this handler, including ones with no deep link or whose
                // routing threw.
                PushIntentHandler.handle(currentIntent);
            }
        }
    }

    /**
     * Request codes 1001 to 1003 report to permissionListener; other codes are only passed to the
     * superclass.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1001:
            case 1002:
            case 1003:
                // A grant needs at least one result with the first equal to 0, PERMISSION_GRANTED.
                // An empty array, as when the request is interrupted, counts as denied, and only
                // the first permission is checked.
                boolean granted = grantResults.length > 0 && grantResults[0] == 0;
                BooleanListener booleanListener = this.permissionListener;
                if (booleanListener != null) {
                    booleanListener.onToggled(granted);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        NavController navController = this.navController;
        if (navController != null) {
            // Uses the same "nav_state" key that onSaveInstanceState writes; onCreate has already
            // restored it when a saved bundle was present.
            navController.restoreState(bundle.getBundle("nav_state"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground, so a count changed elsewhere shows up without a
        // cart callback.
        updateCartBadge();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        NavController navController = this.navController;
        if (navController != null) {
            // The navigation back stack is saved under "nav_state" for onCreate and
            // onRestoreInstanceState to read.
            bundle.putBundle("nav_state", navController.saveState());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart replays the current intent through onNewIntent, so a push payload attached to the
        // launch intent is handled on the first start; onNewIntent takes it off, so not again.
        onNewIntent(getIntent());
    }

    /**
     * Refreshes the badge and then tells the current cart interface. cartManager must already
     * exist, which initCart ensures; a presenter without an interface only updates the badge.
     */
    @Override
    public final void onCartUpdated() {
        updateCartBadge();
        if (this.cartManager.getCartInterface() != null) {
            this.cartManager.getCartInterface().onCartChanged();
        }
    }

    /**
     * Software rendering, the clock asset, infinite repeat and center-crop are applied every time.
     * The starting progress is read as a float from an integer resource through TypedValue, so
     * show and hide both return the loader to the same frame.
     */
    public final void setupLoadingAnimation() {
        LottieAnimationView lottieAnimationView = this.loadingAnimation;
        if (lottieAnimationView != null) {
            lottieAnimationView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            this.loadingAnimation.setAnimation("animations/loader_clock.json");
            this.loadingAnimation.setRepeatCount(LottieDrawable.INFINITE);
            TypedValue typedValue = new TypedValue();
            getResources().getValue(R.integer.progressAnimation, typedValue, true);
            this.loadingAnimation.setProgress(typedValue.getFloat());
            this.loadingAnimation.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Tab 0 brings MainActivity forward. Tab 1 opens the cart with buy false, and tab 2 opens it
     * with buy true. Any other value navigates nowhere, but the fade transition is still applied.
     */
    public final void openMainOrCart(int tab) {
        if (tab != 0) {
            if (tab == 1 || tab == 2) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("buy", tab == 2);
                this.navController.navigate(R.id.cartActivity, bundle, null);
            }
        } else {
            Intent intent = new Intent(getBaseContext(), MainActivity.class);
            // Reuses an existing MainActivity and removes the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    public final void onCustomerResult(Boolean success, CustomerProfile customerProfile) {
    }

    /**
     * The Google client is auto-managed with this activity as its failure listener, so connection
     * failures arrive here and take no action.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public final void experimentsReadyWithState(DYExperimentsState state) {
    }

    /**
     * Connection callbacks for the client built in handleCredential; connecting and suspension
     * change no state here.
     */
    @Override
    public final void onConnected(Bundle bundle) {
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public final void onSmartActionReturned(String actionName, JSONObject object) {
    }

    @Override
    public final void onSmartObjectLoadResult(String selector, String type, View view) {
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Hook for deep-link tab routing; subclasses can override it, and the default delegates to
     * openMainOrCart.
     */
    public void openTab(int tab) {
        openMainOrCart(tab);
    }

    /**
     * An inner class, so each receiver finishes the activity that created it; it ignores any
     * action other than the finish-all one.
     */
    public class BaseActivityReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("FinishAllActivities")) {
                BaseActivity.this.finish();
            }
        }
    }
}
