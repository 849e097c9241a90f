/*
 * Runs a shopping cart screen. It fetches the order through an OrderPresenter, turns it into one
 * mixed list of rows (products, disclaimers, coupon, payment plan, forms, saved-for-later items,
 * banners), and shows recommendation carousels in a slot that depends on whether the cart is
 * empty. Loading flows initViews → onResponse → refreshCart → updateOrderModel → updateCartView →
 * showCartItems. User actions show a looping loader, save scroll and form state, set orderPending
 * and delegate to cartAdapterManager; handleOrderResponse clears orderPending so the loader stops.
 * On errors or reload events both controllers are nulled and initViews rebuilds them; EventBus
 * events trigger reloads and navigation.
 */
package com.galnevik.android.fragments.cart;

import android.animation.Animator;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.galnevik.android.R;
import com.galnevik.android.model.cms.CellList;
import com.galnevik.android.model.entities.EmptyStateModel;
import com.galnevik.android.model.cart.CartResult;
import com.galnevik.android.model.order.CartController;
import com.galnevik.android.model.order.CouponResponseModel;
import com.galnevik.android.model.order.OrderInformationModel;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.OrderPresenter;
import com.galnevik.android.model.order.ProductOrderItemModel;
import com.galnevik.android.model.paymentPlan.PaymentPlanModel;
import com.galnevik.android.model.store.form.FormValidator;
import com.galnevik.android.views.BaseActivity;

import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;
import app.action.CartEventData;
import events.PageLoadingState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.product.Personalization;

import app.cache.CouponApplier;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.config.ProductBundleKeys;

import app.di.AppUtils;
import app.di.AppUtils2;
import utils.CheckoutTotalsHelper;
import app.di.GravityPagerSnapHelper;
import app.di.StoreSessionCache;

import app.adapters2.CartRulePagerAdapter;
import app.adapters2.ProductCarouselAdapter;

import app.events.AddressUpdatedEvent;
import app.events.BackToTopEvent;
import app.events.BundleEvent;
import app.events.ObjectEvent;
import app.events.SummaryChangedEvent;

import app.listeners.CartView;
import app.listeners.CarouselListener;
import listeners.CouponListener;

import app.ui.enums.InfoBannerType;
import app.ui.enums.ScreenName;
import app.ui.enums.SnackbarType;

import cartmodels.DisclaimerModel;
import cartmodels.ImportedItemData;
import cartmodels.SeparatorModel;

import app.modal.FragmentClickListener;

import fragment.BaseHiltFragment;
import fragment.InstallmentPredicate;
import fragment.PaymentMethodsSpan;

import callbacks.AccountListener;
import callbacks.ListListener;

import app.callbacks.ActionCallback;

/**
 * Cart fragment that acts as the listener for its own controllers, its coupon row, its carousel
 * and its Lottie loader. It also subscribes to EventBus events from other screens, which it uses
 * to reload the cart or to navigate.
 */
public class ND_CartFragment extends BaseHiltFragment implements View.OnClickListener, CartView, ActionCallback,
    CarouselListener, CouponListener, Animator.AnimatorListener, AccountListener, ListListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Main vertical list. showCartItems gives it a new adapter and layout manager on every update.
     */
    public RecyclerView cartItemsList;

    public RelativeLayout mainContainer;

    public RelativeLayout emptyCartLayout;

    public LinearLayout mainTotalLayout;

    /**
     * Layout manager state captured by saveScrollState before actions that rebuild the list.
     * showCartItems restores it so the user keeps their scroll position.
     */
    public Parcelable recyclerState;

    public LottieAnimationView loadingAnimation;

    public FrameLayout disabledButtonLayout;

    public FrameLayout enabledButtonLayout;

    /**
     * Built lazily in initViews. It is set to null to force a full rebuild after errors or reload
     * events, and checkAdapterReady guards user actions against that null state.
     */
    public CartController cartAdapterManager;

    /**
     * Holds the current order model and its split into national and international products. It is
     * recreated the same way as cartAdapterManager.
     */
    public OrderPresenter cartManager;

    /**
     * Created on the first non-empty order. Once it has an estimate, updateCartView adds that
     * estimate as a list row.
     */
    public PaymentPlanModel paymentPlanHelper;

    public View shadowView;

    /**
     * Observed in refreshCart, and its values are forwarded to applyCouponResult. If its current
     * value is null while the order carries a coupon, that coupon code is re-applied through
     * couponController.
     */
    public LiveData orderLiveData;

    public NestedScrollView scrollView;

    public CheckoutTotalsHelper summaryHelper;

    /**
     * Snapshot of the form dictionary taken by syncFormValues. It is handed back to
     * buildCartAdapter so that entered form data survives each rebuild of the list.
     */
    public HashMap formValues = new HashMap<>();

    /**
     * The "Source" argument. Two deep-link values make updateOrderModel open checkout once the
     * cart has items.
     */
    public String sourceOrigin = "";

    /**
     * Forwarded to checkout, together with billingAgreementToken, only for the billing-agreement
     * deep link.
     */
    public String paymentToken = "";
    public String billingAgreementToken = "";
    /**
     * Makes the deep-link redirect happen a single time, even though updateOrderModel runs on
     * every refresh.
     */
    public Boolean checkoutRedirectHandled = Boolean.FALSE;
    /**
     * True while a cart change request is in flight. onAnimationRepeat keeps the loader running
     * until handleOrderResponse sets this back to false.
     */
    public Boolean orderPending = Boolean.FALSE;

    /**
     * Limits the rebuild-on-exception attempts in updateCartView to three. It is not reset
     * anywhere in this class, so the limit applies across the fragment's lifetime.
     */
    public Integer retryCount = 0;

    /**
     * Carousel slot shown below a cart that has products.
     */
    public LinearLayout personalizedRecommendationsLayout;
    public TextView personalizedRecommendationsTitle;
    public RecyclerView personalizedRecommendationsList;

    /**
     * Carousel slot shown when the cart is empty.
     */
    public LinearLayout personalizedNoProductsLayout;
    public TextView personalizedNoProductsTitle;
    public RecyclerView personalizedNoProductsList;

    /**
     * Item the user tried to save for later while logged out. refreshSettings retries it when an
     * AddressUpdatedEvent of type 3 arrives. A pendingPosition of -1 means nothing is pending.
     */
    public ProductOrderItemModel pendingSaveForLaterItem = null;
    public int pendingPosition = -1;

    /**
     * Holds the applied coupon code. It is set from successful coupon results and cleared on
     * failed ones.
     */
    public CouponApplier couponController;

    /**
     * Stays null until a successful, non-empty recommendations load. After that it is reused on
     * later refreshes instead of requesting recommendations again.
     */
    public ProductCarouselAdapter recommendationsAdapter = null;
    public String recommendationsTitle;
    public boolean cartEmpty = false;
    /**
     * Prevents a second recommendations request while one is outstanding. onItemsLoaded clears it
     * whatever the outcome.
     */
    public boolean recommendationsLoading = false;

    /**
     * Banner made visible by updateInstallmentInfo only when some list row matches
     * InstallmentPredicate.
     */
    public View installmentInfoView;
    public TextView installmentInfoText;

    public ND_CartFragment() {
        super(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fragment arguments take priority. Otherwise the host activity's intent extras are used,
        // so a deep link that started the activity still reaches this fragment.
        Bundle arguments = getArguments() != null ? getArguments() : requireActivity().getIntent().getExtras();
        if (arguments != null) {
            // Missing keys default to empty strings, so the later isEmpty checks on these fields
            // never meet null.
            sourceOrigin = arguments.getString("Source", "");
            paymentToken = arguments.getString("token", "");
            billingAgreementToken = arguments.getString("ba_token", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.nd_fragment_cart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews reads everything through getView(), so it can only run once the view exists.
        initViews();
    }

    //Initialise View
    public final void initViews() {

        // initViews runs again after error resets and reload events. That is why EventBus
        // registration is guarded and the controllers are only constructed when they are null.
        // Each call rebinds the views and starts a new order fetch.
        hideLoader();

        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);

        }

        // Both controllers receive this fragment as their listener or callback. Nulling them
        // before calling initViews is how the rest of the class forces a fresh load.
        if (cartAdapterManager == null)
            cartAdapterManager = new CartController(getContext(), this, this, getView(), getChildFragmentManager(), this);
        if (cartManager == null)
            cartManager = new OrderPresenter(getContext(), null, this);

        ((Toolbar) getView().findViewById(R.id.toolbar)).setNavigationOnClickListener(new FragmentClickListener(this, 9));

        // Recreated on each initViews call so that it binds to the current view hierarchy.
        summaryHelper = new CheckoutTotalsHelper(false, getView(), getContext());

        ((ImageView) getView().findViewById(R.id.ivEmptyState)).setImageResource(R.drawable.cart);
        ((TextView) getView().findViewById(R.id.tvEmptyStateTitle)).setText(getString(R.string.label_shoppingCartEmpty));
        ((TextView) getView().findViewById(R.id.tvEmptyStateDesc)).setText(getString(R.string.label_chooseOurProducts));

        getView().findViewById(R.id.btnBuyNow).setOnClickListener(this);

        mainContainer = getView().findViewById(R.id.rlMainContainer);
        cartItemsList = getView().findViewById(R.id.rvCartItems);
        scrollView = getView().findViewById(R.id.nsvCart);
        emptyCartLayout = getView().findViewById(R.id.rlCartEmpty);
        mainTotalLayout = getView().findViewById(R.id.llMainTotal);
        disabledButtonLayout = getView().findViewById(R.id.flDisabledButton);
        enabledButtonLayout = getView().findViewById(R.id.flEnabledButton);
        shadowView = getView().findViewById(R.id.vShadow);
        loadingAnimation = getView().findViewById(R.id.lottieLoading);
        // Registering this fragment means onAnimationRepeat can stop the loader once no request is
        // pending.
        loadingAnimation.addAnimatorListener(this);

        // The list container stays hidden until showCartItems has a built list to display.
        mainContainer.setVisibility(View.GONE);

        personalizedRecommendationsLayout = getView().findViewById(R.id.llPersonalizedRecommendations);
        personalizedRecommendationsTitle = getView().findViewById(R.id.tvPersonalizedRecommendations);
        personalizedRecommendationsList = getView().findViewById(R.id.rvPersonalizedRecommendations);

        personalizedNoProductsLayout = getView().findViewById(R.id.llPersonalizedRecommendationsNoProducts);
        personalizedNoProductsTitle = getView().findViewById(R.id.tvPersonalizedRecommendationsNoProducts);
        personalizedNoProductsList = getView().findViewById(R.id.rvPersonalizedRecommendationsNoProducts);

        installmentInfoView = getView().findViewById(R.id.installmentInfo);
        installmentInfoText = installmentInfoView.findViewById(R.id.tvInfo);

        // Bottom navigation is disabled at the start of every initialisation, before the order is
        // fetched.
        setBottomNavEnabled(false);
        if (cartManager.getOrderModel() == null) {
            setBottomNavEnabled(false);
        }
        // Starts fetching the order, with this fragment registered as the presenter's listener.
        cartManager.getOrder();
    }

    /**
     * Returns false when the controller has been nulled by a reset. In that case it shows the
     * can't-do-action message, so callers skip dispatching the request. The loader shown by the
     * caller before this check is not hidden here.
     */
    public final boolean checkAdapterReady() {
        if (cartAdapterManager == null) {
            setLoaderVisible(true);
            final String message = getString(R.string.label_cantDoAction);
            showSnackbar(SnackbarType.SNACKBAR_ERROR, message);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        // The begin-checkout analytics event needs an order model, but navigation to checkout
        // happens either way.
        if (view.getId() == R.id.btnBuyNow) {
            if (cartManager != null && cartManager.getOrderModel() != null) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                OrderModel orderModel = cartManager.getOrderModel();
                tracker.eventBus.post(new CartEventData(AnalyticsEventType.BeginCheckout, null, 0, orderModel, null));
            }
            launchScreen(null, ScreenName.CHECKOUT_MAIN);
        }
    }

    @Override
    public void onResponse(String response, boolean success) {

        // A failed load, or a presenter already nulled, shows the empty state with the response
        // text as the error.
        if (!success || cartManager == null) {

            emptyCartLayout.setVisibility(View.VISIBLE);
            cartEmpty = true;

            showSnackbar(response, SnackbarType.SNACKBAR_ERROR, false);
            setLoaderVisible(true);

        } else {

            // Branch order matters. A cart needing the payment-restriction disclaimer first loads
            // its CMS text, which continues in onStaticCmsLoaded. A logged-in user loads the
            // save-for-later list. Otherwise the cart is drawn directly. Both early returns skip
            // the finished-load event below.
            if (cartManager.showCartDisclaimer()) {
                cartAdapterManager.getStaticCmsCall("cart-intl-payment-restriction-disclaimer");
                return;
            } else if (AppUtils.isUserLoggedIn(getContext())) {
                cartAdapterManager.getSaveForLaterList();
                return;
            } else {
                refreshCart();
            }

        }

        AnalyticsTracker.getInstance().track(PageLoadingState.Finished, "Cart");

    }

    /**
     * Continuation after the disclaimer text has loaded. It repeats the tail of onResponse without
     * the disclaimer branch, so it cannot loop back into another CMS call. It is ignored unless
     * isReadyForNavigation holds.
     */
    public final void onStaticCmsLoaded(String message) {

        if (!isReadyForNavigation()) {
            return;
        }

        if (cartManager != null) {
            if (AppUtils.isUserLoggedIn(getContext())) {
                cartAdapterManager.getSaveForLaterList();
                return;
            }
            refreshCart();
        } else {
            emptyCartLayout.setVisibility(View.VISIBLE);
            cartEmpty = true;

            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
            setLoaderVisible(true);
        }

        AnalyticsTracker.getInstance().track(PageLoadingState.Finished, "Cart");

    }

    /**
     * The whole body runs inside a try block. Any exception, including a null order or null order
     * information, nulls both controllers and reruns initViews. Unlike updateCartView, this path
     * has no retry limit.
     */
    public final void refreshCart() {

        try {

            // reload is false because the presenter already holds the processed model; only the
            // view is rebuilt here.
            updateOrderModel(cartManager.getOrderModel(), false);

            OrderModel orderModel = cartManager.getOrderModel();

            // Only the first warning is shown, and warnings take precedence over errors. For
            // example, with two warnings and one error, only the first warning appears.
            if (orderModel != null && orderModel.getMessages() != null) {
                try {
                    if (AppUtils.nonNullList(orderModel.getMessages().getWarnings()).size() > 0) {
                        String warning = orderModel.getMessages().getWarnings().get(0);
                        showSnackbar(SnackbarType.SNACKBAR_WARNING, warning);
                    } else if (AppUtils.booleanOrFalse(orderModel.getMessages().getErrors().size() > 0)) {
                        String error = orderModel.getMessages().getErrors().get(0);
                        showSnackbar(SnackbarType.SNACKBAR_ERROR, error);
                    }
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }
            // The first refresh requests recommendations. Later refreshes reattach the existing
            // adapter to whichever carousel matches cartEmpty, since emptiness may have changed
            // since the last refresh.
            if (recommendationsAdapter == null && !recommendationsLoading) {
                recommendationsLoading = true;
                cartAdapterManager.getPersonalizedRecommendations(cartManager.getProductOrderItemModels());
            } else {
                showRecommendationsList();
            }
            // This also runs while the request is still pending. It does nothing until an adapter
            // with items exists.
            showPersonalizedRecommendations();


            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            OrderModel viewedOrder = cartManager.getOrderModel();
            tracker.eventBus.post(new CartEventData(AnalyticsEventType.ViewCart, null, 0, viewedOrder, null));
            AnalyticsTracker.getInstance().track(PageLoadingState.Finished, "Cart");

            OrderInformationModel orderInformationModel = cartManager.getOrderModel().getOrderInformation();
            CouponResponseModel couponResponseModel = orderInformationModel.getCoupon();

            // Re-applies a coupon that is already on the order, but only when the LiveData has not
            // yet produced a value.
            if (orderLiveData.getValue() == null && couponResponseModel != null) {
                couponController.applyCoupon(couponResponseModel.getCode());
            }

            // The observer is tied to the view lifecycle, so it is removed when the view is
            // destroyed. Observers from an earlier refreshCart call are removed before it is added again.
            orderLiveData.removeObservers(getViewLifecycleOwner());
            // Each emitted value is cast to CartResult, and its data, success flag and message go
            // to applyCouponResult.
            orderLiveData.observe(getViewLifecycleOwner(), (Observer<CartResult>) result -> applyCouponResult(result.getData(), result.isSuccess(), result.getMessage()));

        } catch (Exception e) {
            e.getLocalizedMessage();

            // Clearing both controllers makes initViews construct new ones and fetch the order
            // again.
            cartAdapterManager = null;
            cartManager = null;

            initViews();

        }

    }

    /**
     * When reload is true, the presenter first processes the new model; handleOrderResponse uses
     * this. Every call publishes the analytics "cart" property as the array of item keys. For
     * example, items keyed A and B give ["A","B"], while an empty or null order gives [].
     */
    public final void updateOrderModel(OrderModel orderModel, boolean reload) {

        JSONArray jsonArray = new JSONArray();

        if (orderModel != null) {
            if (reload) {
                cartManager.processOrderModel(orderModel);
            }

            updateCartView();

            // A cart counts as empty when it has no order information or zero items.
            if (orderModel.getOrderInformation() == null || orderModel.getOrderInformation().getItems().size() <= 0) {
                emptyCartLayout.setVisibility(View.VISIBLE);
                cartEmpty = true;
                setLoaderVisible(true);
            } else {
                if (paymentPlanHelper == null)
                    paymentPlanHelper = new PaymentPlanModel(this);

                // The estimate is requested on every update, using the grand total and whether any
                // international products exist.
                paymentPlanHelper.getPaymentPlanEstimation(orderModel.getOrderInformation().getGrandTotal(), cartManager.getInternationalProducts().size() > 0);

                if (!sourceOrigin.isEmpty() && !checkoutRedirectHandled) {
                    checkoutRedirectHandled = true;
                    // Only these two source values redirect. Any other non-empty value just marks
                    // the redirect as handled.
                    switch (sourceOrigin) {
                        case "deepLinkCheckoutPayment":
                            launchScreen(null, ScreenName.CHECKOUT_MAIN);
                            break;
                        case "deepLinkCheckoutPayPalBillingAreement":
                            Bundle bundle = new Bundle();
                            bundle.putString("token", paymentToken);
                            bundle.putString("ba_token", billingAgreementToken);
                            launchScreen(bundle, ScreenName.CHECKOUT_MAIN);
                            break;
                    }
                }

                // The keys come from cartManager's current model rather than the orderModel
                // parameter.
                for (Map.Entry<String, ProductOrderItemModel> stringProductOrderItemModelEntry : cartManager.getOrderModel().getOrderInformation().getItems().entrySet()) {
                    jsonArray.put(stringProductOrderItemModelEntry.getKey());
                }

            }

        } else {
            emptyCartLayout.setVisibility(View.VISIBLE);
            cartEmpty = true;
            setLoaderVisible(true);
        }

        AnalyticsTracker.getInstance().setProperty("cart", jsonArray);

    }

    /**
     * On failure this only stops the loader and shows the message. On success it processes the
     * presenter's current model through handleOrderResponse.
     */
    public final void onOrderError(String error, boolean isSuccess) {

        if (!isReadyForNavigation()) {
            return;
        }

        if (!isSuccess) {
            hideCheckoutLoading();
            showSnackbar(SnackbarType.SNACKBAR_ERROR, error);
        } else {
            handleOrderResponse(cartManager.getOrderModel(), isSuccess, error);
        }

    }

    @Override
    public void onItemsLoaded(String sectionTitle, List items, boolean success) {
        // The adapter is replaced only by a successful, non-empty result; otherwise the previous
        // one is kept. Because loading is cleared either way, a refresh with no adapter yet will
        // request recommendations again.
        if (success && AppUtils.nonNullList(items).size() > 0) {
            recommendationsTitle = sectionTitle;
            recommendationsAdapter = new ProductCarouselAdapter(items, null, getContext(), this);
            showRecommendationsList();
        }
        showPersonalizedRecommendations();
        recommendationsLoading = false;
    }

    /**
     * Builds the row list in a fixed order: save-for-later price disclaimer, CMS disclaimer,
     * national header and items, international header and items, payment estimate, cart-rule
     * pager, coupon row, forms, saved-for-later separator and items, card banner, and the
     * safe-transactions banner.
     */
    public final void updateCartView() {

        if (!isReadyForNavigation()) {
            return;
        }

        boolean success = true;
        // Computed before the try block so the post-build step can decide whether to show
        // empty-cart recommendations.
        boolean hasProducts = (cartManager != null && cartManager.getProductOrderItemModels() != null && cartManager.getProductOrderItemModels().size() > 0);

        try {

            final OrderInformationModel orderInformationModel = cartManager.getOrderModel().getOrderInformation();
            ArrayList<Object> cartCollection = new ArrayList<>();

            // The totals summary is bound and refreshed before the list is built.
            summaryHelper.bind(orderInformationModel);
            summaryHelper.enabled = true;
            summaryHelper.refresh(true);

            if (cartAdapterManager.hasPricesVariationInSaveForLater()) {
                cartCollection.add(new DisclaimerModel(getString(R.string.label_saveForLaterUpdates), getContext().getDrawable(R.drawable.group_3), R.color.prim_green));
            }

            // Labelled block. When both the cart and the saved-for-later list are empty, it skips
            // building and showing the list but still runs the success steps after the try block.
            buildList:
            {
                if (hasProducts) {

                    if (cartManager.showCartDisclaimer() && cartAdapterManager.getCmsModel() != null) {
                        cartCollection.add(new DisclaimerModel(cartAdapterManager.getCmsModel().getText(),
                            getContext().getDrawable(R.drawable.nd_ic_warning_white_32), R.color.orange_400));
                    }

                    if (cartManager.getNationalProducts().size() > 0) {
                        cartCollection.add(new ImportedItemData(getString(R.string.label_nationalProducts), false));
                        cartCollection.addAll(cartManager.getNationalProducts());
                    }

                    if (cartManager.getInternationalProducts().size() > 0) {
                        cartCollection.add(new ImportedItemData(getString(R.string.label_internationalProducts), true));
                        cartCollection.addAll(cartManager.getInternationalProducts());
                    }

                    if (paymentPlanHelper != null && paymentPlanHelper.getPaymentPlanEstimateResponseModel() != null)
                        cartCollection.add(paymentPlanHelper.getPaymentPlanEstimateResponseModel());

                    if (cartManager.getOrderModel().getMessages().getCartRule().size() > 0) {
                        cartCollection.add(new CartRulePagerAdapter(getContext(), cartManager.getOrderModel().getMessages().getCartRule()));
                    }

                    // While the disclaimer applies, checkout is hidden and no coupon or form rows
                    // are added.
                    if (cartManager.showCartDisclaimer()) {
                        setCheckoutVisible(false);
                    } else {

                        setCheckoutVisible(true);

                        if (orderInformationModel.getCoupon() != null) {
                            cartCollection.add(orderInformationModel.getCoupon());
                        } else {
                            // A blank CouponResponseModel keeps a coupon row in the list when no
                            // coupon is applied.
                            cartCollection.add(new CouponResponseModel());
                        }

                        if (cartAdapterManager.getLoadFormsUtils() != null) {
                            cartCollection.add(cartAdapterManager.getLoadFormsUtils());
                        }

                    }

                    cartEmpty = false;

                } else {
                    // If saved items exist, an EmptyStateModel row goes inside the list so the
                    // saved items below it stay visible.
                    if (cartAdapterManager.getProductResponseModelList().size() <= 0) {
                        emptyCartLayout.setVisibility(View.VISIBLE);
                        // Nothing saved for later either: only the empty state is shown (the list
                        // would keep the removed line)
                        mainContainer.setVisibility(View.GONE);
                        cartEmpty = true;
                        break buildList;
                    } else {
                        cartCollection.add(new EmptyStateModel(getResources().getDrawable(R.drawable.ilustracion),
                            getString(R.string.label_shoppingCartEmpty), getString(R.string.label_chooseOurProducts)));
                    }
                }

                if (cartAdapterManager.getProductResponseModelList().size() > 0) {
                    cartCollection.add(new SeparatorModel(getString(R.string.label_saveForLaterTitle), getResources().getDrawable(R.drawable.group_4)));
                    cartCollection.addAll(cartAdapterManager.getProductResponseModelList());
                }

                CellList cmcBanner = AppUtils2.getCmrCardBanner();

                if (cmcBanner != null && AppUtils.nonNullList(cmcBanner.getItems()).size() > 0)
                    cartCollection.add(cmcBanner);

                cartCollection.add(InfoBannerType.SAFE_TRANSACTIONS);

                showCartItems(cartCollection);
            }

        } catch (Exception e) {
            success = false;
            e.getLocalizedMessage();

            // Retries happen while retryCount is 0, 1 or 2. The fourth failure shows the empty
            // state and the exception text for 5000 ms instead.
            if (retryCount < 3) {
                retryCount++;
                cartAdapterManager = null;
                cartManager = null;
                initViews();
            } else {
                emptyCartLayout.setVisibility(View.VISIBLE);
                cartEmpty = true;
                AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_ERROR, getView(), e.getLocalizedMessage() != null ? e.getLocalizedMessage() : "", 5000);
                setLoaderVisible(true);
            }

        }

        if (success) {

            // Recommendations handling for an empty cart; this mirrors refreshCart.
            if (!hasProducts) {

                setCheckoutVisible(false);

                if (recommendationsAdapter == null && !recommendationsLoading) {
                    recommendationsLoading = true;
                    cartAdapterManager.getPersonalizedRecommendations(cartManager.getProductOrderItemModels());
                } else {
                    showRecommendationsList();
                }

                showPersonalizedRecommendations();
            }

            AnalyticsTracker.getInstance().track(PageLoadingState.Finished, "Cart");

            setLoaderVisible(true);

        }

        // The checkout loader is stopped on every path, including after a retry.
        hideCheckoutLoading();
    }

    /**
     * The layout manager is rebuilt each time, so recyclerState is what carries the scroll
     * position across rebuilds. Disabling nested scrolling lets the outer NestedScrollView scroll
     * the whole page.
     */
    public final void showCartItems(ArrayList<Object> cartList) {
        cartAdapterManager.buildCartAdapter(cartList, this, formValues, cartManager.showCartDisclaimer());
        cartItemsList.setLayoutManager(new LinearLayoutManager(getContext()));
        cartItemsList.setAdapter(cartAdapterManager.getCartAdapter());
        ViewCompat.setNestedScrollingEnabled(cartItemsList, false);
        emptyCartLayout.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
        AppUtils2.restoreScrollState(cartItemsList, recyclerState);
        updateInstallmentInfo(cartList);
    }

    public final void updateInstallmentInfo(List<Object> items) {

        // The getContext() check prevents getString calls on a detached fragment.
        if (items.stream().filter(new InstallmentPredicate()).findAny().isPresent() && getContext() != null) {
            installmentInfoView.setVisibility(View.VISIBLE);

            String clickableText = getString(R.string.label_showPaymentMethods);
            SpannableString clickableSpannable = new SpannableString(clickableText);

            // The span covers the whole link text. LinkMovementMethod is needed for the span to
            // receive taps.
            clickableSpannable.setSpan(new PaymentMethodsSpan(this), 0, clickableText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // setText followed by append places the link after the explanatory sentence.
            installmentInfoText.setText(getString(R.string.label_installmentsInfo));
            installmentInfoText.append(clickableSpannable);
            installmentInfoText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            installmentInfoView.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null section title falls back to the default label. cartEmpty chooses which of
     * the two slots is filled.
     */
    public final void showPersonalizedRecommendations() {
        if (recommendationsAdapter != null && recommendationsAdapter.getItemCount() > 0) {
            String title = recommendationsTitle != null ? recommendationsTitle : "";
            if (title.isEmpty()) {
                title = getString(R.string.label_personalizedRecommendations);
            }
            if (!cartEmpty) {
                personalizedRecommendationsTitle.setText(title);
                personalizedRecommendationsLayout.setVisibility(View.VISIBLE);
            } else {
                personalizedNoProductsTitle.setText(title);
                personalizedNoProductsLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void showRecommendationsList() {
        // The target carousel follows cartEmpty, so it needs to be current before this runs. The
        // list is horizontal and gets a snap helper on each call.
        RecyclerView receiver = cartEmpty ? personalizedNoProductsList : personalizedRecommendationsList;
        receiver.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        receiver.setHasFixedSize(true);
        receiver.setAdapter(recommendationsAdapter);
        new GravityPagerSnapHelper().attachToRecyclerView(receiver);
    }

    /**
     * Reverses showLoading. The button view lookup is wrapped in a try block that swallows any
     * failure.
     */
    public final void hideCheckoutLoading() {

        shadowView.setVisibility(View.GONE);
        mainTotalLayout.setClickable(true);
        mainTotalLayout.findViewById(R.id.tvFirstTotal).setVisibility(View.VISIBLE);
        loadingAnimation.setVisibility(View.GONE);

        if (loadingAnimation.isAnimating()) {
            loadingAnimation.cancelAnimation();
        }

        try {
            ((Button) getView().findViewById(R.id.btnBuyNow)).setText(getString(R.string.label_purchaseProcessing));
            getView().findViewById(R.id.btnBuyNow).setClickable(true);
        } catch (Exception e) {
        }

    }

    /**
     * Blocks interaction while a request runs: it shows the shadow, hides the first total, plays
     * the loader and blanks and disables the buy button.
     */
    public final void showLoading() {

        shadowView.setVisibility(View.VISIBLE);
        mainTotalLayout.setClickable(false);
        // performClick invokes the listener even though clicking was just disabled, so a layout
        // whose tag is 1 is clicked once here.
        if (mainTotalLayout.getTag().equals(1)) {
            mainTotalLayout.performClick();
        }
        mainTotalLayout.findViewById(R.id.tvFirstTotal).setVisibility(View.INVISIBLE);

        loadingAnimation.setVisibility(View.VISIBLE);

        // The "**" key path applies the gray tint to every layer of the animation.
        loadingAnimation.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new LottieValueCallback<android.graphics.ColorFilter>(new PorterDuffColorFilter(androidx.core.content.ContextCompat.getColor(getContext(), R.color.gray_300), PorterDuff.Mode.SRC_ATOP)));
        if (!loadingAnimation.isAnimating()) {
            loadingAnimation.playAnimation();
        }

        ((Button) getView().findViewById(R.id.btnBuyNow)).setText("");
        getView().findViewById(R.id.btnBuyNow).setClickable(false);

    }

    /**
     * Does nothing if the list or its layout manager does not exist yet.
     */
    public final void saveScrollState() {
        if (cartItemsList != null && cartItemsList.getLayoutManager() != null) {
            recyclerState = cartItemsList.getLayoutManager().onSaveInstanceState();
        }
    }

    /**
     * The totals and the enabled button always share a visibility, and the disabled button always
     * takes the opposite one.
     */
    public final void setCheckoutVisible(boolean shouldShowBottomLayout) {

        mainTotalLayout.setVisibility(shouldShowBottomLayout ? View.VISIBLE : View.GONE);
        disabledButtonLayout.setVisibility(shouldShowBottomLayout ? View.GONE : View.VISIBLE);
        enabledButtonLayout.setVisibility(shouldShowBottomLayout ? View.VISIBLE : View.GONE);

    }

    /**
     * The loader, scroll snapshot and form snapshot happen before the readiness check, so a failed
     * check still leaves the loader showing.
     */
    public final void updateQuantity(String sku, Integer value) {

        showLoading();
        saveScrollState();
        syncFormValues();
        if (checkAdapterReady()) {
            orderPending = true;
            cartAdapterManager.updateQuantityInCart(sku, value);
        }

    }

    /**
     * A null or empty product id is ignored. Scroll and form state are saved so they are restored
     * after navigating back.
     */
    public final void openProductDetails2(String productId, Personalization personalizationModel) {

        if ((productId != null ? productId : "").isEmpty()) {
            return;
        }

        saveScrollState();
        syncFormValues();

        Bundle bundle = new Bundle();
        bundle.putString("title", "");
        bundle.putString(ProductBundleKeys.SKU, productId);
        bundle.putString("origin", "ND_CartFragment");

        if (personalizationModel != null) {
            bundle.putSerializable(ProductBundleKeys.PERSONALIZATION, personalizationModel);
        }

        ((BaseActivity) getActivity()).navigateTo(bundle, ScreenName.PRODUCT_DETAILS);

    }

    /**
     * When logged out, the item and its position are kept and the login tabs open with a source
     * key. refreshSettings type 3 retries the save afterwards.
     */
    public final void saveForLater(ProductOrderItemModel item, int position) {
        if (AppUtils.isUserLoggedIn(getActivity())) {
            showLoading();
            saveScrollState();
            syncFormValues();
            if (checkAdapterReady()) {
                orderPending = true;
                cartAdapterManager.addProductToSaveForLater(item.getSku(), item);
            }
        } else {
            pendingSaveForLaterItem = item;
            pendingPosition = position;

            Bundle sourceBundle = new Bundle();
            sourceBundle.putInt("currentTab", 0);
            sourceBundle.putString("Source", "saveForLaterWishlistKey");

            launchScreen(sourceBundle, ScreenName.LOGIN_TABS);
        }
    }

    /**
     * Same sequence as updateQuantity, but it first calls hideLoader.
     */
    @Override
    public void applyCoupon(String voucherCode) {

        hideLoader();
        showLoading();
        saveScrollState();
        syncFormValues();

        if (checkAdapterReady()) {
            orderPending = true;
            cartAdapterManager.addVoucher(voucherCode);
        }
    }

    @Override
    public void removeCoupon(String voucherCode) {

        hideLoader();
        showLoading();
        saveScrollState();
        syncFormValues();

        if (checkAdapterReady()) {
            orderPending = true;
            cartAdapterManager.removeVoucher(voucherCode);
        }
    }

    /**
     * Checked on each loop of the loader, so the loader stops at the first repeat after
     * handleOrderResponse clears orderPending.
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
        if (!orderPending) {
            hideCheckoutLoading();
        }
    }

    @Override
    public void onEnabledToggled(boolean isChecked) {

    }

    @Override
    public void onCodeChanged(String data, boolean fillAllFields) {

    }

    @Override
    public void onTextChanged(String text, boolean forValidate) {

    }

    /**
     * A changed number triggers a new shipping-address request from the controller.
     */
    @Override
    public void onNumberChanged(String data, boolean fillAllFields) {
        cartAdapterManager.requestCartShippingAddress();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only requests a garbage collection; the runtime is free to ignore it.
        System.gc();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    /**
     * The snapshot is replaced only by a non-empty dictionary, so an empty form does not wipe the
     * earlier snapshot.
     */
    public final void syncFormValues() {
        if (cartAdapterManager != null && cartAdapterManager.getLoadFormsUtils() != null) {
            FormValidator formEntry = cartAdapterManager.getLoadFormsUtils().formValues;
            if (formEntry != null && formEntry.asDictionary().size() > 0) {
                formValues = formEntry.asDictionary();
            }
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because initViews may already have registered this fragment.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AnalyticsTracker.getInstance().track(PageLoadingState.Started, "Cart");
    }

    @Override
    public void onStop() {
        super.onStop();
        syncFormValues();
        saveScrollState();
        // While unregistered, only sticky events are kept for this fragment; they are delivered
        // when it registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    /**
     * On success the order model is dereferenced, so success results need a non-null model. The
     * coupon code from the returned order is recorded; on failure the stored coupon is cleared.
     */
    public final void applyCouponResult(OrderModel orderModel, boolean isSuccess, String message) {

        handleOrderResponse(orderModel, isSuccess, message);

        if (isSuccess) {
            String responseText = getString(R.string.label_successCouponDesc);
            showSnackbar(SnackbarType.SNACKBAR_SUCCESS, responseText);
            OrderInformationModel orderInformationModel = orderModel.getOrderInformation();
            if (orderInformationModel != null && orderInformationModel.getCoupon() != null) {
                couponController.applyCoupon(orderInformationModel.getCoupon().getCode());
            }
        } else {
            couponController.clear();
        }

    }

    /**
     * orderPending is cleared first, on both paths, so the loader can stop.
     */
    public final void handleOrderResponse(OrderModel orderModel, boolean isSuccess, String message) {

        orderPending = false;

        if (isSuccess) {
            updateOrderModel(orderModel, true);

            if (orderModel.getMessages() != null) {
                try {

                    hideCheckoutLoading();

                    if (AppUtils.nonNullList(orderModel.getMessages().getWarnings()).size() > 0) {
                        final String warning = orderModel.getMessages().getWarnings().get(0);
                        showSnackbar(SnackbarType.SNACKBAR_WARNING, warning);
                    } else if (AppUtils.booleanOrFalse(orderModel.getMessages().getErrors().size() > 0)) {
                        final String error = orderModel.getMessages().getErrors().get(0);
                        showSnackbar(SnackbarType.SNACKBAR_ERROR, error);
                    }
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
            }
        } else {
            // A failed response also clears the order model cached in StoreSessionCache.
            StoreSessionCache.getInstance().getOrderModel().setOrderModel(null);
            hideCheckoutLoading();
            showSnackbar(SnackbarType.SNACKBAR_ERROR, message);
        }
    }

    public final void showSnackbar(SnackbarType snackbarType, String message) {
        try {
            setLoaderVisible(true);
            AppUtils.showSnackbarSimple(getContext(), snackbarType, getView().findViewById(R.id.clSnackContainer), message, 5000);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onCouponAction() {
        Bundle bundle = new Bundle();
        // Sends the cart's SKUs to the add-coupon screen.
        bundle.putStringArrayList("skus_list", (ArrayList<String>) cartManager.getSkusList());
        getNavController().navigate(R.id.addCouponFragment, bundle, null);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshSettings(AddressUpdatedEvent event) {
        // Removing the sticky event first prevents it from being delivered again on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        switch (event.type) {

            // Retry a pending save-for-later, then reload the cart
            case 3:
                // The pending fields are copied and cleared before the retry, so saveForLater
                // cannot store the same item a second time.
                if (pendingSaveForLaterItem != null && pendingPosition != -1) {
                    ProductOrderItemModel pendingItem = pendingSaveForLaterItem;
                    int position = pendingPosition;
                    pendingSaveForLaterItem = null;
                    pendingPosition = -1;
                    saveForLater(pendingItem, position);
                }
                // The retried request has already been dispatched to the old controller before the
                // controllers are rebuilt.
                cartAdapterManager = null;
                cartManager = null;
                initViews();
                break;

            case 4:
                EventBus.getDefault().removeStickyEvent(AddressUpdatedEvent.class);
                cartEmpty = false;
                cartAdapterManager = null;
                cartManager = null;
                initViews();
                break;

            // Other event types null the controllers without reinitialising, so later actions fail
            // checkAdapterReady until the next initViews call.
            default:
                EventBus.getDefault().removeStickyEvent(AddressUpdatedEvent.class);
                cartAdapterManager = null;
                cartManager = null;
                break;
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void processPurchaseEvent(BundleEvent event) {

        // The sticky event is removed before navigating, so the success page opens a single time.
        EventBus.getDefault().removeStickyEvent(BundleEvent.class);

        launchScreen(event.bundle, ScreenName.SUCCESS_PAGE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSummaryChanges(SummaryChangedEvent summaryChangedEvent) {
        if (summaryChangedEvent != null) {
            // Refreshes the totals with the helper's current binding.
            summaryHelper.refresh(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSnackPromotionEvent(ObjectEvent event) {
        // Only String payloads are handled, and they are treated as deep links.
        if (event != null && event.payload != null && event.payload instanceof String) {
            AppUtils.handleDeepLink(this, event.payload.toString(), true, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackToTop(BackToTopEvent event) {
        try {
            // Scrolls the outer scroll view, which contains the non-scrolling list. Failures are
            // swallowed.
            scrollView.scrollTo(0, 0);
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
