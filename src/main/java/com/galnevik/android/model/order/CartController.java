/*
 * Drives the cart screen's server work. Each public action builds a Retrofit call from the session
 * order held by StoreSessionCache and enqueues it; on a successful reply the new order is stored
 * in that cache and the cart fragment is told to redraw. Callbacks cast the cart view to
 * ND_CartFragment and the shipping-fee view to ShippingAddressModal, so the objects passed in must
 * be of those types. The shipping-address form is loaded once and cached. Loading it creates a
 * FormViewBuilder and a LocationController that call back into this controller, which fills the
 * region, municipality and city choices in that order as each level is picked. Save-for-later
 * items are kept in a list that is refreshed from server replies.
 */
package com.galnevik.android.model.order;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.adapters2.CartAdapter;
import app.listeners.CarouselListener;
import app.listeners.CartView;
import listeners.CouponListener;
import app.di.AppUtils;
import app.di.FormViewBuilder;
import app.di.PersonalizedRecommendationsLoader;
import app.di.SpinnerCallback;
import app.di.StoreSessionCache;
import location.LocationViewModelInterface;
import app.modal.ShippingAddressModal;
import app.ui.enums.CartOrProductTarget;
import app.ui.enums.SnackbarType;
import callbacks.ListListener;
import callbacks.OrderView;
import com.galnevik.android.fragments.cart.ND_CartFragment;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.cms.StaticPaymentMethod;
import com.galnevik.android.model.location.CityModel;
import com.galnevik.android.model.location.LocationController;
import com.galnevik.android.model.location.LocationRequestModel;
import com.galnevik.android.model.location.MunicipalityModel;
import com.galnevik.android.model.location.RegionModel;
import com.galnevik.android.model.store.form.FormElement;
import com.galnevik.android.model.store.form.FormModel;
import wishlist2.SaveForLaterResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CartController implements SpinnerCallback, LocationViewModelInterface {

    private static final String TAG = "f0";

    /**
     * Last adapter made by buildCartAdapter; null until the first build.
     */
    private CartAdapter cartAdapter;

    private CouponListener checkoutCouponInterface;

    private CartView cartViewModelInterface;

    /**
     * Static CMS reply stored by getStaticCmsCall; null while a request is pending or when none
     * has succeeded.
     */
    private StaticPaymentMethod cmsModel;

    private String coupon;

    private Context context;

    /**
     * Id of the region the user picked, set by spinnerOptionSelected; once non-empty,
     * getRegionsResult stops refilling the region list.
     */
    private String region;

    private FragmentManager fragmentManager;

    /**
     * Cart shipping-address form, fetched once by requestCartShippingAddress and reused
     * afterwards; requestRegions and spinnerOptionSelected read it, so it must be loaded before
     * they run.
     */
    private FormModel formModel;

    /**
     * Builds the form's views and holds its choice lists; created lazily in requestRegions unless
     * it was set from outside first.
     */
    private FormViewBuilder loadFormsUtils;

    /**
     * Created lazily in requestRegions; its lookups answer through the get...Result methods of
     * this class, which also read its city, municipality and region lists.
     */
    private LocationController locationViewModel;

    private LocationViewModelInterface locationViewModelInterface;

    private View mainView;

    private SpinnerCallback spinnerDynamicFormInterface;

    private OrderView shippingFeeInterface;

    /**
     * Starts empty and is only cleared and refilled in place, never replaced, so the field is
     * never null.
     */
    private List<SaveForLaterResponse> saveForLaterResponseModelList = new ArrayList<>();

    private ListListener personalizedRecommendationsInterface;

    /**
     * Order API service taken once at construction; addVoucher, removeProductFromCart and
     * removeVoucher use it, while the other calls fetch a service from RetrofitClient each time.
     */
    private final OrderAPIService service = RetrofitClient.sharedInstance().getOrderAPIService();

    public CartController(final Context context, final CouponListener checkoutCouponInterface, final CartView cartViewModelInterface, final View mainView, final FragmentManager fragmentManager) {
        this.checkoutCouponInterface = checkoutCouponInterface;
        this.cartViewModelInterface = cartViewModelInterface;
        // Both callback roles point at this controller, so the LocationController and
        // FormViewBuilder created later report back here.
        this.locationViewModelInterface = this;
        this.spinnerDynamicFormInterface = this;
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.mainView = mainView;
        this.personalizedRecommendationsInterface = personalizedRecommendationsInterface;
    }

    /**
     * Same wiring as the shorter constructor, plus the listener that
     * getPersonalizedRecommendations hands to its loader.
     */
    public CartController(final Context context, final CouponListener checkoutCouponInterface, final CartView cartViewModelInterface, final View mainView, final FragmentManager fragmentManager, final ListListener personalizedRecommendationsInterface) {
        this.checkoutCouponInterface = checkoutCouponInterface;
        this.cartViewModelInterface = cartViewModelInterface;
        this.locationViewModelInterface = this;
        this.spinnerDynamicFormInterface = this;
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.mainView = mainView;
        this.personalizedRecommendationsInterface = personalizedRecommendationsInterface;
    }

    /**
     * Creates a fresh adapter on each call and keeps it, so getCartAdapter returns the newest one.
     */
    public CartAdapter buildCartAdapter(final List<Object> items, final CarouselListener carouselListener, final HashMap<String, Object> cartViewModelModel, final Boolean hasProductsInSaveForLater) {
        cartAdapter = new CartAdapter(carouselListener, checkoutCouponInterface, items, context, fragmentManager, cartViewModelModel, hasProductsInSaveForLater);
        return cartAdapter;
    }

    public CartAdapter getCartAdapter() {
        return cartAdapter;
    }

    public StaticPaymentMethod getCmsModel() {
        return cmsModel;
    }

    public String getCoupon() {
        // A null coupon is reported as an empty string, so callers can compare without a null
        // check.
        return coupon == null ? "" : coupon;
    }

    public FormModel getFormModel() {
        return formModel;
    }

    public FormViewBuilder getLoadFormsUtils() {
        return loadFormsUtils;
    }

    /**
     * Needs formModel loaded. The builder and the location controller are made only once and then
     * reused, and regions are requested only when the form has a field named region; the reply
     * arrives in getRegionsResult.
     */
    private void requestRegions() {
        if (loadFormsUtils == null) {
            final FormViewBuilder formViewBuilder = new FormViewBuilder(formModel, mainView, spinnerDynamicFormInterface);
            formViewBuilder.fragmentManager = fragmentManager;
            loadFormsUtils = formViewBuilder;
        }

        if (locationViewModel == null) {
            locationViewModel = new LocationController(locationViewModelInterface, context, loadFormsUtils);
        }

        if (formModel.getFieldByName("region") != null) {
            locationViewModel.getRegions();
        }
    }

    public List<SaveForLaterResponse> getProductResponseModelList() {
        return AppUtils.nonNullList(saveForLaterResponseModelList);
    }

    public void setCoupon(final String coupon) {
        this.coupon = coupon;
    }

    public void setLoadFormsUtils(final FormViewBuilder loadFormsUtils) {
        this.loadFormsUtils = loadFormsUtils;
    }

    // The controller's parts that its response callbacks (SaveForLaterCallback, ApplyCouponCallback
    // and the like, in this package) read.
    static CartView getCartViewModelInterface(final CartController controller) {
        return controller.cartViewModelInterface;
    }

    static Context touchContext(final CartController controller) {
        return controller.context;
    }

    /**
     * Lets the callbacks replace the list while updateSaveForLaterList stays private.
     */
    static void updateSaveForLaterListFrom(final CartController controller, final List<SaveForLaterResponse> list) {
        controller.updateSaveForLaterList(list);
    }

    /**
     * Clears and then copies, keeping the same list object; a null argument would throw from
     * addAll after the clear, leaving the list empty.
     */
    private void updateSaveForLaterList(final List<SaveForLaterResponse> saveForLaterResponse) {
        saveForLaterResponseModelList.clear();
        saveForLaterResponseModelList.addAll(saveForLaterResponse);
    }

    public void addProductToCart(final String sku, final int quantity) {
        // The request carries the sku, the wanted quantity and the current session order state,
        // combined by OrderModelBuilder.
        final Call<OrderModel> call = RetrofitClient.sharedInstance().getOrderAPIService().addItem(new OrderModelBuilder(sku, StoreSessionCache.getInstance().getOrderModel()).quantity(quantity).build());

        call.enqueue(new Callback<OrderModel>() {
            public void onResponse(final Call<OrderModel> call, final Response<OrderModel> response) {
                if (response.isSuccessful()) {
                    // The reply is stored in the session cache first, and then the fragment
                    // handles the same body; if the fragment then reports cartEmpty, the
                    // empty-cart layout is shown.
                    StoreSessionCache.getInstance().getOrderModel().setOrderModel(response.body());
                    ((ND_CartFragment) cartViewModelInterface).handleOrderResponse(response.body(), true, "");
                    if (((ND_CartFragment) cartViewModelInterface).cartEmpty) {
                        ((ND_CartFragment) cartViewModelInterface).emptyCartLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            public void onFailure(final Call<OrderModel> call, final Throwable t) {

            }
        });
    }

    /**
     * SaveForLaterCallback takes the saved list from the answer and the line out of the cart.
     */
    public void addProductToSaveForLater(final String itemId, final ProductOrderItemModel itemModel) {
        final Call<List<SaveForLaterResponse>> call = RetrofitClient.sharedInstance().getSaveForLaterAPIService().addSaveForLater(itemId);

        call.enqueue(new SaveForLaterCallback(this, itemModel));
    }

    /**
     * ApplyCouponCallback hands the fragment the new order, or on an error the server's message.
     */
    public void addVoucher(final String code) {
        final CouponRequestModel couponRequestModel = new CouponRequestModel(code, StoreSessionCache.getInstance().getOrderModel());
        final Call<OrderModel> call = service.applyCoupon(couponRequestModel);

        call.enqueue(new ApplyCouponCallback(this, code));
    }

    /**
     * Reply to a city lookup. On success the city choices become an id-to-name map of the
     * controller's current city models; on failure the server message is shown as an error
     * snackbar.
     */
    public void getCitiesResult(final boolean getCitiesResult, final String message) {
        if (getCitiesResult) {
            final HashMap<String, String> cities = new HashMap<>();

            for (final CityModel cityModel : locationViewModel.getCityModels()) {
                // Keys are ids, so two cities with the same id keep only the later name.
                cities.put(cityModel.getId(), cityModel.getName());
            }

            loadFormsUtils.setChoiceOptions("city", cities);
        } else {
            if (cartViewModelInterface != null) {
                ((ND_CartFragment) cartViewModelInterface).showSnackbar(SnackbarType.SNACKBAR_ERROR, message);
            }
        }
    }

    /**
     * Reply to the municipality lookup started from spinnerOptionSelected when a region is picked.
     */
    public void getMunicipalitiesResult(final boolean getMunicipalitiesResult, final String message) {
        if (getMunicipalitiesResult) {
            final HashMap<String, String> municipalities = new HashMap<>();

            for (final MunicipalityModel municipalityModel : locationViewModel.getMunicipalityModels()) {
                municipalities.put(municipalityModel.getId(), municipalityModel.getName());
            }

            loadFormsUtils.setChoiceOptions("municipality", municipalities);
            // City choices are cleared because they belonged to the previous municipality.
            loadFormsUtils.clearChoices("city");
            // With exactly one municipality there is nothing to pick, so the city lookup starts at
            // once as if it had been chosen; the value passed is its name, which
            // spinnerOptionSelected forwards as the municipality.
            if (locationViewModel.getMunicipalityModels().size() == 1) {
                spinnerOptionSelected("municipality", locationViewModel.getMunicipalityModels().get(0).getName());
            }
        } else {
            if (cartViewModelInterface != null) {
                ((ND_CartFragment) cartViewModelInterface).showSnackbar(SnackbarType.SNACKBAR_ERROR, message);
            }
        }
    }

    public void getNeighborhoodsResult(final boolean getNeighborhoodsResult, final String message) {

    }

    /**
     * A new loader is made on each call, aimed at the cart, and it reports to the listener given
     * to the six-argument constructor.
     */
    public void getPersonalizedRecommendations(final List<ProductOrderItemModel> items) {
        new PersonalizedRecommendationsLoader(CartOrProductTarget.CART, personalizedRecommendationsInterface).loadRecommendations(null, items);
    }

    /**
     * Reply to the region lookup started by requestRegions.
     */
    public void getRegionsResult(final boolean getRegionsResult, final String message) {
        if (getRegionsResult) {

            // A null region counts as not chosen.
            final String region = this.region == null ? "" : this.region;

            // The list is filled only while no region is chosen, so a later reply doesn't clear a
            // pick the user already made.
            if (region.isEmpty()) {

                final HashMap<String, String> regions = new HashMap<>();

                for (final RegionModel regionModel : locationViewModel.getRegionModelList()) {
                    regions.put(regionModel.getId(), regionModel.getName());
                }

                // All three levels are cleared before the regions are set, since any municipality
                // or city shown belonged to an earlier region.
                loadFormsUtils.clearChoices("region");
                loadFormsUtils.clearChoices("municipality");
                loadFormsUtils.clearChoices("city");

                loadFormsUtils.setChoiceOptions("region", regions);
            }
        } else {
            if (cartViewModelInterface != null) {
                ((ND_CartFragment) cartViewModelInterface).showSnackbar(SnackbarType.SNACKBAR_ERROR, message);
            }
        }
    }

    /**
     * Fetches the saved items, replaces the local list with them, and asks the fragment to rebuild
     * the cart.
     */
    public void getSaveForLaterList() {
        final Call<List<SaveForLaterResponse>> call = RetrofitClient.sharedInstance().getSaveForLaterAPIService().listSaveForLater();

        call.enqueue(new Callback<List<SaveForLaterResponse>>() {
            public void onResponse(final Call<List<SaveForLaterResponse>> call, final Response<List<SaveForLaterResponse>> response) {
                if (response.isSuccessful()) {
                    updateSaveForLaterList(response.body());
                    ((ND_CartFragment) cartViewModelInterface).refreshCart();
                }
            }

            public void onFailure(final Call<List<SaveForLaterResponse>> call, final Throwable t) {

            }
        });
    }

    public void getStaticCmsCall(final String identifier) {
        final Call<StaticPaymentMethod> call = RetrofitClient.sharedInstance().getCmsAPIService().getStaticCMS(identifier);
        // Cleared before sending, so getCmsModel returns null until this reply lands rather than
        // an earlier document.
        cmsModel = null;
        call.enqueue(new Callback<StaticPaymentMethod>() {
            @Override
            public void onResponse(final Call<StaticPaymentMethod> call, final Response<StaticPaymentMethod> response) {
                if (response.isSuccessful()) {
                    cmsModel = response.body();

                    if (cartViewModelInterface != null) {
                        ((ND_CartFragment) cartViewModelInterface).onStaticCmsLoaded("");
                    }
                }
            }

            @Override
            public void onFailure(final Call<StaticPaymentMethod> call, final Throwable t) {

            }
        });
    }

    /**
     * Returns true at the first saved item whose current price doesn't equal its saved price; an
     * empty list gives false. For example, with items priced 10.0 (saved 10.0) and 8.5 (saved
     * 9.0), the second item makes it return true.
     */
    public boolean hasPricesVariationInSaveForLater() {
        if (saveForLaterResponseModelList != null) {
            for (final SaveForLaterResponse saveForLaterItem : saveForLaterResponseModelList) {
                // equals is called on getPrice, so an item with a null price would throw.
                if (!saveForLaterItem.getPrice().equals(saveForLaterItem.getSavedPrice())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes the whole national or international group in one call; on success the fragment
     * redraws through updateCartView instead of handleOrderResponse.
     */
    public void removeGroupedItems(final boolean isInternational) {
        final Call<OrderModel> call = RetrofitClient.sharedInstance().getOrderAPIService().removeGroupedItems(isInternational ? "international" : "national");

        call.enqueue(new Callback<OrderModel>() {
            @Override
            public void onResponse(final Call<OrderModel> call, final Response<OrderModel> response) {
                if (response.isSuccessful()) {
                    StoreSessionCache.getInstance().getOrderModel().setOrderModel(response.body());
                    ((ND_CartFragment) cartViewModelInterface).updateCartView();
                    if (((ND_CartFragment) cartViewModelInterface).cartEmpty) {
                        ((ND_CartFragment) cartViewModelInterface).emptyCartLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(final Call<OrderModel> call, final Throwable t) {

            }
        });
    }

    /**
     * Only the sku and the session order go to the builder; no quantity is set for a removal.
     */
    public void removeProductFromCart(final ProductOrderItemModel item) {
        final String sku = item.getSku();
        final OrderProductQuantity orderProductQuantity = new OrderModelBuilder(sku, StoreSessionCache.getInstance().getOrderModel()).build();
        final Call<OrderModel> call = service.removeItem(orderProductQuantity);

        call.enqueue(new Callback<OrderModel>() {
            public void onResponse(final Call<OrderModel> call, final Response<OrderModel> response) {
                if (response.isSuccessful()) {
                    StoreSessionCache.getInstance().getOrderModel().setOrderModel(response.body());
                    ((ND_CartFragment) cartViewModelInterface).handleOrderResponse(response.body(), true, "");
                    if (((ND_CartFragment) cartViewModelInterface).cartEmpty) {
                        ((ND_CartFragment) cartViewModelInterface).emptyCartLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            public void onFailure(final Call<OrderModel> call, final Throwable t) {
            }
        });
    }

    public void removeProductFromSaveForLater(final SaveForLaterResponse saveForLaterItem, final boolean fromSaveForLaterList) {
        final Call<List<SaveForLaterResponse>> call = RetrofitClient.sharedInstance().getSaveForLaterAPIService().removeSaveForLater(saveForLaterItem.getItemId());

        // RemoveSaveForLaterCallback receives the item and whether the removal came from the saved
        // list.
        call.enqueue(new RemoveSaveForLaterCallback(this, fromSaveForLaterList, saveForLaterItem));
    }

    /**
     * On success the fragment's couponController is cleared before the new order is stored and
     * handled.
     */
    public void removeVoucher(final String code) {
        final CouponRequestModel couponRequestModel = new CouponRequestModel(code, StoreSessionCache.getInstance().getOrderModel());
        final Call<OrderModel> call = service.removeCoupon(couponRequestModel);

        call.enqueue(new Callback<OrderModel>() {
            public void onResponse(final Call<OrderModel> call, final Response<OrderModel> response) {
                if (response.isSuccessful()) {
                    ((ND_CartFragment) cartViewModelInterface).couponController.clear();
                    StoreSessionCache.getInstance().getOrderModel().setOrderModel(response.body());
                    ((ND_CartFragment) cartViewModelInterface).handleOrderResponse(response.body(), true, "");
                }
            }

            public void onFailure(final Call<OrderModel> call, final Throwable t) {

            }
        });
    }

    /**
     * When the form is already cached, no request is sent and the same steps run at once;
     * otherwise the form is fetched and stored first. In both cases regions are requested, the
     * cart view is redrawn and, if one is set, the shipping modal is told the form is ready.
     */
    public void requestCartShippingAddress() {
        final Call<FormModel> call = RetrofitClient.sharedInstance().getStoreAPIService().getForm("cart_shipping_address");

        if (formModel != null) {
            requestRegions();
            if (cartViewModelInterface != null) {
                ((ND_CartFragment) cartViewModelInterface).updateCartView();
            }
            if (shippingFeeInterface != null) {
                ((ShippingAddressModal) shippingFeeInterface).showLoadedForm(true);
            }
        } else {
            call.enqueue(new Callback<FormModel>() {
                @Override
                public void onResponse(final Call<FormModel> call, final Response<FormModel> response) {
                    if (response.isSuccessful()) {
                        formModel = response.body();
                        requestRegions();
                        if (cartViewModelInterface != null) {
                            ((ND_CartFragment) cartViewModelInterface).updateCartView();
                        }
                        if (shippingFeeInterface != null) {
                            ((ShippingAddressModal) shippingFeeInterface).showLoadedForm(true);
                        }
                    }
                }

                @Override
                public void onFailure(final Call<FormModel> call, final Throwable t) {

                }
            });
        }
    }

    /**
     * Must be a ShippingAddressModal, because requestCartShippingAddress casts it to one.
     */
    public void setShippingFeeInterface(final OrderView shippingFeeInterface) {
        this.shippingFeeInterface = shippingFeeInterface;
    }

    public void setShippingQuoteAddress(final HashMap<String, Object> address) {
        final Call<OrderModel> call = RetrofitClient.sharedInstance().getOrderAPIService().setShippingQuoteAddress(address);

        call.enqueue(new Callback<OrderModel>() {
            public void onResponse(final Call<OrderModel> call, final Response<OrderModel> response) {
            }

            public void onFailure(final Call<OrderModel> call, final Throwable t) {

            }
        });
    }

    @Override
    public void spinnerOptionSelected(final String field, final String id) {
        // Only region and municipality start lookups; any other field name is ignored.
        switch (field) {
            case "region":
                // Stored for the later city request, which needs both region and municipality.
                region = id;
                // Lower levels are cleared first, so choices from the old region don't stay
                // visible while municipalities load.
                loadFormsUtils.clearChoices("municipality");
                loadFormsUtils.clearChoices("city");

                final FormElement municipality = formModel.getFieldByName("municipality");

                // The lookup runs only when the form has a municipality field whose type contains
                // choicetype in any letter case, such as ChoiceType; any other type gets no
                // lookup.
                if (municipality != null && municipality.getType().toLowerCase().contains("choicetype")) {
                    locationViewModel.getMunicipality(id);
                }
                break;
            case "municipality":
                loadFormsUtils.clearChoices("city");

                final FormElement city = formModel.getFieldByName("city");

                if (city != null && city.getType().toLowerCase().contains("choicetype")) {
                    final LocationRequestModel locationRequestModel = new LocationRequestModel();
                    // Combines the region stored at the region step with the chosen municipality;
                    // if no region was picked, the region sent is null.
                    locationRequestModel.setRegion(region);
                    locationRequestModel.setMunicipality(id);

                    locationViewModel.getCities(locationRequestModel);
                }
                break;
        }
    }

    @Override
    public void spinnerRetrieveData(final String field) {

    }

    /**
     * Same flow as addProductToCart, but through the update-quantity endpoint.
     */
    public void updateQuantityInCart(final String sku, final int quantity) {
        final Call<OrderModel> call = RetrofitClient.sharedInstance().getOrderAPIService().updateQuantity(new OrderModelBuilder(sku, StoreSessionCache.getInstance().getOrderModel()).quantity(quantity).build());

        call.enqueue(new Callback<OrderModel>() {
            public void onResponse(final Call<OrderModel> call, final Response<OrderModel> response) {
                if (response.isSuccessful()) {
                    StoreSessionCache.getInstance().getOrderModel().setOrderModel(response.body());
                    ((ND_CartFragment) cartViewModelInterface).handleOrderResponse(response.body(), true, "");
                    if (((ND_CartFragment) cartViewModelInterface).cartEmpty) {
                        ((ND_CartFragment) cartViewModelInterface).emptyCartLayout.setVisibility(View.VISIBLE);
                    }
                }
            }

            public void onFailure(final Call<OrderModel> call, final Throwable t) {

            }
        });
    }
}
