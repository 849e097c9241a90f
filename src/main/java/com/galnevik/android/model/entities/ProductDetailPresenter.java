/*
 * Drives a product detail screen: it sends Retrofit requests for the product, shipping estimates,
 * fast-lane checkout, CMS content, seller and sponsored listings, coupons, cart and wish-list
 * actions, and keeps the results as shared state that the view and response callbacks read. Each
 * request is enqueued with a callback class that receives this presenter. The public static
 * accessors at the bottom let those callbacks read and write private fields and run the private
 * steps: picking the representative simple, the fast-lane shipping check and its fallback to a
 * regular shipping estimate, and the static CMS lookup. Most query methods dereference the product
 * model without a null check, so they need a product response to have been stored first. Several
 * paths cast the view interface to ProductDetailsFragment, so the view passed in must be that
 * fragment.
 */
package com.galnevik.android.model.entities;

import android.content.Context;
import android.os.Bundle;

import com.galnevik.android.R;
import com.galnevik.android.fragments.categories.ProductDetailsFragment;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.model.auth.CustomerModel;
import com.galnevik.android.model.catalog.ShippingFeeEstimateResponse;
import com.galnevik.android.model.catalog.SimilarProductsRequest;
import com.galnevik.android.model.cms.LegalLink;
import com.galnevik.android.model.cms.SlugRequest;
import com.galnevik.android.model.cms.StaticPaymentMethod;
import com.galnevik.android.model.order.FastLaneOrderItem;
import com.galnevik.android.model.order.ItemSku;
import com.galnevik.android.model.order.OrderAPIService;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.OrderModelBuilder;
import com.galnevik.android.model.order.PlaceOrderResponseModel;
import com.galnevik.android.model.order.PlaceOrderStateModel;
import com.galnevik.android.model.order.ProductOrderItemModel;
import com.galnevik.android.model.product.ProductAPIService;
import com.galnevik.android.model.realm.AppSettingsStore;
import com.galnevik.android.utils.GalnevikApplication;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.adapters2.ImageGalleryListener;
import app.adapters2.ProductSummaryCarouselAdapter;
import app.adapters2.ProductImagePagerAdapter;
import app.adapters2.VariantAdapter;
import app.adapters2.VariantHost;

import callbacks.ListListener;
import callbacks.ObjectListener;
import callbacks.SimpleCallback;

import app.config.GalleryArguments;
import config.AppConfig;

import app.coupon.CouponSkusListRequest;

import app.ui.enums.CartOrProductTarget;
import app.ui.enums.SnackbarType;

import app.events.TextSourceEvent;

import app.di.AppUtils;
import app.di.BannerListener;
import app.di.StoreSessionCache;
import app.di.BannerLoader;
import app.di.PersonalizedRecommendationsLoader;

import app.product.Image;
import app.product.Personalization;
import app.product.ProductRequest;

import retrofit2.Call;

import callbacks.ProductDetailViewInterface;

public final class ProductDetailPresenter {

    public static final String TAG = "p0";

    /**
     * Used to build adapters and read string resources; populateVariants falls back to the
     * application context when this is null.
     */
    private Context context;

    private ProductDetailViewInterface productDetailViewModelInterface;

    private SimpleCallback homeItemInterface;

    private ObjectListener simpleListenerInterface;

    private BannerLoader repository;

    private ListListener personalizedRecommendationsInterface;

    /**
     * Null until a product response is stored through setProductDetailModel; getSellerSlug,
     * getSellerName, loadProductImages and populateVariants dereference it directly.
     */
    private ProductDetailModel productDetailModel;

    private ShippingFeeEstimateResponse shippingFeeModel;

    /**
     * Image URLs in display order, with the main image first; the same list object is reused
     * between calls and also feeds getProductGalleryBundle.
     */
    private List<String> imageList = new ArrayList<>();

    private PlaceOrderResponseModel placeOrderResponseModel;

    /**
     * Cached carousel adapter; once it holds items, getSimilarSponsoredProducts re-notifies the
     * view instead of requesting again.
     */
    private ProductSummaryCarouselAdapter similarSponsoredProductsAdapter;

    /**
     * Cached like the sponsored adapter; a non-empty one short-circuits getSellersProducts.
     */
    private ProductSummaryCarouselAdapter sellerProductAdapter;

    private List<ProductSimpleModel> variantsListModel;

    private VariantAdapter ndVariantsBottomSheetAdapter;

    /**
     * Simple whose stock, active flag and SKU decide buyability, whether shipping is estimated and
     * which SKU is quoted; set by populateFirstSimple or replaced by setFirstSimple.
     */
    private ProductSimpleModel firstSimple;

    /**
     * Read once in the constructor and stays false if any link of the settings lookup throws.
     */
    private boolean displayEstimatedDelivery;

    private StaticPaymentMethod cmsModel;

    private LegalLink simpleImageCMSResponseModel;

    private boolean isBottomBarEnabled;

    /**
     * Null means fast lane is unavailable; manageShippingFastLaneResponse also resets it to null
     * when the response carries warnings or errors.
     */
    private OrderModel fastLaneOrderModel;

    private boolean forceGoToCart;

    /**
     * Extra entries merged into the shipping estimate request after "sku", so a "sku" key here
     * replaces the simple's SKU.
     */
    private HashMap<String, Object> formFields;

    /**
     * Running total of item quantities added by verifyIfForceGoToCart; only the constructor and
     * resetItemsCount set it back to zero.
     */
    private int itemsCount;

    private boolean hasVariantSelected;

    /**
     * Index of the chosen row in the variant adapter, or -1 when none has been chosen.
     */
    private int variantPosition;

    public ProductDetailPresenter(final Context context, final ProductDetailViewInterface productDetailViewModelInterface,
                                  final SimpleCallback homeItemInterface, final ObjectListener simpleListenerInterface,
                                  final ListListener personalizedRecommendationsInterface) {
        this.itemsCount = 0;
        // -1 marks no variant chosen, so populateVariants leaves the adapter's selection
        // untouched.
        this.variantPosition = -1;
        this.context = context;
        this.isBottomBarEnabled = true;
        this.similarSponsoredProductsAdapter = null;
        this.sellerProductAdapter = null;
        this.hasVariantSelected = false;
        this.productDetailViewModelInterface = productDetailViewModelInterface;
        this.homeItemInterface = homeItemInterface;
        this.simpleListenerInterface = simpleListenerInterface;
        this.personalizedRecommendationsInterface = personalizedRecommendationsInterface;
        this.repository = new BannerLoader();
        // The chain of getters may fail at any link; displayEstimatedDelivery then keeps its
        // default of false.
        try {
            displayEstimatedDelivery = AppUtils.booleanOrFalse(
                    StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getDisplayEstimatedDelivery());
        } catch (final Exception exception) {
            final String error = exception.getLocalizedMessage();
        }
    }

    public int getGalnevikPlusLevel() {
        // Zero when no simple has been chosen yet.
        return firstSimple != null ? firstSimple.getGalnevikPlusLevel() : 0;
    }

    public boolean hasFreeShipping() {
        return firstSimple != null ? firstSimple.hasFreeShipping() : false;
    }

    public boolean hasMarketplaceChildren() {
        // Any exception, including a null product before loading, yields false; an empty list also
        // yields false.
        try {
            return getProduct().getMarketplaceChildModels() != null && getProduct().getMarketplaceChildModels().size() != 0;
        } catch (final Exception exception) {
            final String error = exception.getLocalizedMessage();
            return false;
        }
    }

    /**
     * Builds the request from optional inputs and enqueues it; ProductDetailCallback receives the
     * reply. baseSku and AdId must be non-null because isEmpty is called on them directly, while
     * searchTerm may be null.
     */
    public void getProductDetails(final String baseSku, final String productSku, final Personalization personalization,
                                  final String AdId, final int AdPosition, final String searchTerm) {
        final ProductAPIService productService = RetrofitClient.sharedInstance().getProductAPIService();
        final ProductRequest productRequest = new ProductRequest();
        if (personalization != null) {
            productRequest.setRecommendationId(personalization.getRecommendationId());
            productRequest.setVariationId(personalization.getVariationId());
            productRequest.setDecisionId(personalization.getDecisionId());
        }

        if (!baseSku.isEmpty()) {
            // A non-empty baseSku is sent as the campaign field of the request.
            productRequest.setCampaign(baseSku);
        }

        if (!AdId.isEmpty()) {
            productRequest.setAdId(AdId);
            // Position is sent one-based: an AdPosition of 0 goes out as 1.
            productRequest.setAdPosition(AdPosition + 1);
        }
        if (searchTerm != null && !searchTerm.isEmpty()) {
            productRequest.setSearchTerm(searchTerm);
        }
        final Call productCall = productService.product(productSku, productRequest);
        productCall.enqueue(new ProductDetailCallback(this));
    }

    public void getSimpleImageCMS() {
        // A banner already stored is handed straight to the view with true, and no request is
        // made.
        if (simpleImageCMSResponseModel != null) {
            ((ProductDetailsFragment) productDetailViewModelInterface).onBanner(simpleImageCMSResponseModel.getImage().getSrc(), true);
            return;
        }

        // Fetches by slug; CmsImageCallback handles the reply.
        final Call cmsCall = RetrofitClient.sharedInstance().getCmsAPIService().getSimpleImageCMS(new SlugRequest("product-details_usp"));
        cmsCall.enqueue(new CmsImageCallback(this));
    }

    /**
     * Returns a pager adapter over imageList, or null when it is empty. With a listener and at
     * least one image, the model's own image list is reordered in place so the main image comes
     * first, e.g. [A, B(main), C] becomes [B, A, C]. Repeat calls keep that order because the main
     * image is then at index 0. Without a listener or images, the list from an earlier call is
     * kept as is.
     */
    public ProductImagePagerAdapter loadProductImages(final ImageGalleryListener imageGalleryListener) {
        if (imageGalleryListener != null && AppUtils.nonNullList(productDetailModel.getImages()).size() > 0) {
            imageList.clear();

            final int mainImagePosition = findMainImagePosition(productDetailModel.getImages());
            final Image imageToMove = productDetailModel.getImages().get(mainImagePosition);
            productDetailModel.getImages().remove(mainImagePosition);
            productDetailModel.getImages().add(0, imageToMove);

            for (final Image image : productDetailModel.getImages()) {
                imageList.add(image.getUrl());
            }
        }

        return imageList.size() > 0 ? new ProductImagePagerAdapter(context, imageList, imageGalleryListener) : null;
    }

    /**
     * Returns the first image flagged main, or 0 when none is, so an unflagged list keeps its
     * first image in front. Its only caller passes the model's image list, which the loop reads.
     */
    private int findMainImagePosition(final List<Image> imageList) {
        for (int i = 0; i < imageList.size(); i++) {
            if (productDetailModel.getImages().get(i).isMain()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Packs the current image URLs and the start position for the gallery; null is returned only
     * when building the bundle throws.
     */
    public Bundle getProductGalleryBundle(final int currentPosition) {
        try {
            final Bundle bundle = new Bundle();
            bundle.putStringArray(GalleryArguments.IMAGE_URLS_KEY, imageList.toArray(new String[imageList.size()]));
            bundle.putInt(GalleryArguments.START_POSITION_KEY, currentPosition);

            return bundle;
        } catch (final Exception e) {
            final String error = e.getLocalizedMessage();
        }
        return null;
    }

    public ProductDetailModel getProduct() {
        return productDetailModel;
    }

    /**
     * A non-empty cached adapter just re-notifies the view; otherwise, with a seller slug, the
     * first page sorted by relevance is requested and CategorySearchCallback handles the reply.
     */
    public void getSellersProducts() {
        if (sellerProductAdapter != null && sellerProductAdapter.getItemCount() > 0) {
            ((ProductDetailsFragment) productDetailViewModelInterface).onSellerProducts(true);
            return;
        }

        // No slug means no seller listing to fetch, so no request is sent.
        if (getSellerSlug().isEmpty()) {
            return;
        }

        final String sellerSlug = getSellerSlug();
        final Call sellerCall = RetrofitClient.sharedInstance().getCategoryAPIService()
                .getSellerListing(new ProductSearchBuilder().sorterBy("relevance")
                        .showSearchResults(Boolean.TRUE).page(1).build(), sellerSlug);
        sellerCall.enqueue(new CategorySearchCallback(this));

    }

    /**
     * A non-empty cached adapter re-notifies the view; a null or empty SKU sends nothing;
     * otherwise ProductListCallback handles the sponsored-products reply.
     */
    public void getSimilarSponsoredProducts(final String sku) {
        if (similarSponsoredProductsAdapter != null && similarSponsoredProductsAdapter.getItemCount() > 0) {
            ((ProductDetailsFragment) productDetailViewModelInterface).onSimilarProducts(true);
            return;
        }

        String baseSku;
        if (sku != null) {
            baseSku = sku;
        } else {
            baseSku = "";
        }
        if (baseSku.isEmpty()) {
            return;
        }

        final SimilarProductsRequest request = new SimilarProductsRequest("product", sku);
        final Call sponsorsCall = RetrofitClient.sharedInstance().getCatalogAPIService().getSponsoredProducts(request);
        sponsorsCall.enqueue(new ProductListCallback(this));
    }

    /**
     * Unlike the sponsored request, a null SKU is not skipped: it becomes "" and is still sent as
     * the single source SKU.
     */
    public void getPersonalizedRecommendations(final String sku) {
        final PersonalizedRecommendationsLoader personalizedRecommendationsLoader = new PersonalizedRecommendationsLoader(CartOrProductTarget.PRODUCT,
                personalizedRecommendationsInterface);
        String baseSku;

        if (sku != null) {
            baseSku = sku;
        } else {
            baseSku = "";
        }

        final List<String> sourceSku = new ArrayList<>();
        sourceSku.add(baseSku);
        personalizedRecommendationsLoader.loadRecommendations(sourceSku, null);
    }

    /**
     * True only when a product is loaded, it is not flagged out of stock, and the chosen simple
     * exists, has stock above zero and is active.
     */
    public boolean canBuyProduct() {
        return productDetailModel != null && !productDetailModel.isOutOfStock() && firstSimple != null && firstSimple.getStock() > 0
                && firstSimple.isActive();
    }

    public void getBanner(final BannerListener bannerListener) {

        // The promotional banner is only loaded when the store setting enables it.
        if (!StoreSessionCache.getInstance().getStoreSettings().getStoreModel().isPromotionalBannerEnabled()) {
            return;
        }

        repository.loadBanner(bannerListener);
    }

    public String getFastLaneCreditCardBinNumber() {
        // Returns the card's first digits from the fast-lane order, or "" when the order, its
        // information or its card is missing.
        return getFastLaneOrderModel() != null && getFastLaneOrderModel().getOrderInformation() != null
                && getFastLaneOrderModel().getOrderInformation().getCreditCard() != null
                ? getFastLaneOrderModel().getOrderInformation().getCreditCard().getFirstDigits() : "";
    }

    /**
     * Null SKU or seller id become ""; a null, zero or negative quantity is sent as 1, e.g. 0 goes
     * out as 1 and 3 as 3. ProductDetailsCallback handles the reply.
     */
    public void placeClickAndBuyOrder(final String sku, final String sellerId, final Integer quantity) {
        String baseSku;
        String baseSellerId;

        if (sku != null) {
            baseSku = sku;
        } else {
            baseSku = "";
        }
        if (sellerId != null) {
            baseSellerId = sellerId;
        } else {
            baseSellerId = "";
        }

        RetrofitClient.sharedInstance().getOrderAPIService().placeFastLaneOrder(new FastLaneOrderItem(baseSku, baseSellerId,
                AppUtils.integerOrZero(quantity) > 0 ? quantity : 1)).enqueue(new ProductDetailsCallback(this));
    }

    /**
     * Skips the estimate only when the chosen simple has zero stock, clearing any earlier estimate
     * and reporting the product loaded at once. Otherwise CatalogCallback receives the estimate.
     */
    public void calculateShippingFees() {
        if (skipRequestShippingFees()) {

            shippingFeeModel = null;
            ((ProductDetailsFragment) productDetailViewModelInterface).onProductLoaded(true, "", productDetailModel);
            return;
        }

        final Call call = RetrofitClient.sharedInstance().getCatalogAPIService().
                getShippingEstimate(getShippingFeeRequestModel());
        call.enqueue(new CatalogCallback(this));
    }

    private boolean skipRequestShippingFees() {
        // Only an exact stock of zero skips; with no simple chosen, the request is still sent with
        // a null SKU.
        return (firstSimple != null && firstSimple.getStock() == 0);
    }

    /**
     * Picks the simple used across the screen and stores it in firstSimple. A marketplace product
     * with children uses a copy built from its first child. A single simple is used whatever its
     * stock. With several, the first active one with stock wins, else the first; e.g. [S1 stock 0,
     * S2 stock 3 active] picks S2. No simples gives null.
     */
    private ProductSimpleModel populateFirstSimple() {
        if (productDetailModel == null) {
            firstSimple = null;
            return null;
        }

        if (productDetailModel.isMarketplace() && !productDetailModel.getMarketplaceChildModels().isEmpty()) {
            firstSimple = new ProductSimpleModel(productDetailModel.getMarketplaceChildModels().get(0));
            return firstSimple;
        } else {
            if (!productDetailModel.getSimples().isEmpty()) {
                if (productDetailModel.getSimples().size() == 1) {
                    firstSimple = productDetailModel.getSimples().get(0);
                    return firstSimple;
                } else {
                    for (final ProductSimpleModel model : productDetailModel.getSimples()) {
                        if (model.getStock() > 0 && model.isActive()) {
                            firstSimple = model;
                            return firstSimple;
                        }
                    }
                    firstSimple = productDetailModel.getSimples().get(0);
                    return firstSimple;
                }
            } else {
                firstSimple = null;
                return null;
            }
        }
    }

    /**
     * Adds the product to the wish list with its current price when it is not in one, and
     * otherwise removes it using its original price. Any exception ends the method without a view
     * call.
     */
    public void manageWishListClicked() {
        try {
            if (productDetailModel != null) {
                if (productDetailModel.getCategory() != null) {
                    productDetailModel.getCategory().getName();
                }

                if (!getProduct().isInWishLists()) {
                    ((ProductDetailsFragment) productDetailViewModelInterface).addToWishList(productDetailModel.getSku(), productDetailModel.getPrice());
                } else {
                    final String sku = productDetailModel.getSku();
                    final Double originalPrice = productDetailModel.getOriginalPrice();
                    productDetailModel.getWishListIds();
                    ((ProductDetailsFragment) productDetailViewModelInterface).removeFromWishList(sku, originalPrice);
                }
            }
        } catch (final Exception e) {
            final String error = e.getLocalizedMessage();
        }
    }

    /**
     * A zero or negative quantity is sent as 1, while AddToCartCallback receives the quantity as
     * passed along with the SKU and button flag.
     */
    public void addProductToCart(final String sku, final int quantity, final boolean fromAddToCartBtn) {
        final OrderModelBuilder orderModelBuilder = new OrderModelBuilder(sku, new PlaceOrderStateModel());
        final OrderAPIService api = RetrofitClient.sharedInstance().getOrderAPIService();
        final Call call = api.addItem(orderModelBuilder.quantity(quantity > 0 ? quantity : 1).build());
        call.enqueue(new AddToCartCallback(this, fromAddToCartBtn, sku, quantity));
    }

    public void setVariantPosition(final int position) {
        variantPosition = position;
    }

    public int getVariantPosition() {
        return variantPosition;
    }

    public void setFirstSimple(final ProductSimpleModel simple) {
        firstSimple = simple;
    }

    public void setFormFields(final HashMap<String, Object> formFields) {
        this.formFields = formFields;
    }

    /**
     * Builds the shipping estimate body: the simple's SKU, then formFields, then customerId for a
     * logged-in user, then ipAddress. customerId stays "" when the stored customer is missing, has
     * an empty id, or the read fails. ipAddress is null when no address qualifies or interface
     * listing throws.
     */
    private HashMap<String, Object> getShippingFeeRequestModel() {
        final HashMap<String, Object> requestModelData = new HashMap<>();
        requestModelData.put("sku", firstSimple != null ? firstSimple.getSku() : null);

        if (formFields != null && !formFields.isEmpty()) {
            requestModelData.putAll(formFields);
        }

        if (AppUtils.isUserLoggedIn(GalnevikApplication.appContext)) {
            String customerId = "";
            try {
                // The settings store is opened per request and closed in the finally below.
                final AppSettingsStore appSettingsStore = new AppSettingsStore("AppSettingsRealm");
                try {
                    final CustomerModel customerModel = appSettingsStore.getAppSettings().getUserModel();
                    if (customerModel != null && !customerModel.getCustomerId().isEmpty()) {
                        customerId = customerModel.getCustomerId();
                    }
                } finally {
                    // Close runs even if the read above throws.
                    appSettingsStore.close();
                }
            } catch (final Exception e) {
                final String error = e.getLocalizedMessage();
            }
            requestModelData.put("customerId", customerId);
        }
        String deviceIp = null;
        try {
            // Takes the first non-loopback IPv4 address found on any interface.
            interfaces:
            for (final Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                final NetworkInterface networkInterface = en.nextElement();
                for (final Enumeration<InetAddress> enumIpAddress = networkInterface.getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                    final InetAddress inetAddress = enumIpAddress.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        deviceIp = inetAddress.getHostAddress();
                        // The labelled break leaves both loops as soon as one address qualifies.
                        break interfaces;
                    }
                }
            }

        } catch (final SocketException e) {
            e.printStackTrace();
        }
        requestModelData.put("ipAddress", deviceIp);

        return requestModelData;
    }

    public StaticPaymentMethod getCmsModel() {
        return cmsModel;
    }

    /**
     * A CMS model already in the session cache is reused and the product reported loaded.
     * Otherwise an empty placeholder is set before enqueuing, so getCmsModel returns non-null
     * while the request is pending; CmsCallback handles the reply.
     */
    private void getStaticCmsCall() {
        if (StoreSessionCache.getInstance().cmsModel != null) {
            cmsModel = StoreSessionCache.getInstance().cmsModel;
            ((ProductDetailsFragment) productDetailViewModelInterface).onProductLoaded(true, "", productDetailModel);
            return;
        }

        final Call staticCmsCall = RetrofitClient.sharedInstance().getCmsAPIService().
                getStaticCMS("product-international-disclaimer");
        cmsModel = new StaticPaymentMethod("");
        staticCmsCall.enqueue(new CmsCallback(this));
    }

    /**
     * A null SKU is sent as ""; FastLaneCallback handles the reply.
     */
    private void calculateShippingFastLane(final String sku) {
        String baseSku;

        if (sku != null) {
            baseSku = sku;
        } else {
            baseSku = "";
        }

        RetrofitClient.sharedInstance().getOrderAPIService().calculateShippingFastLane(new ItemSku(baseSku))
                .enqueue(new FastLaneCallback(this));
    }

    public OrderModel getFastLaneOrderModel() {
        return fastLaneOrderModel;
    }

    /**
     * Decides between fast lane and a regular shipping estimate. A null order turns fast lane off
     * and requests the estimate. Warnings are checked before errors, and only the first message of
     * either is sent to the listener as a snackbar event. In those cases, and if inspecting the
     * error throws, the order is dropped, fast lane turned off and the estimate requested. Only an
     * order with neither reports the product loaded directly.
     */
    private void manageShippingFastLaneResponse() {
        if (fastLaneOrderModel == null) {
            productDetailModel.setFastLaneAvailable(false);
            calculateShippingFees();
        } else {
            try {
                if (AppUtils.nonNullList(fastLaneOrderModel.getError().getWarnings()).size() > 0) {

                    if (simpleListenerInterface != null) {
                        final String genericError = fastLaneOrderModel.getError().getWarnings().get(0);
                        simpleListenerInterface.onObjectReceived(new TextSourceEvent(SnackbarType.SNACKBAR_WARNING, genericError));
                    }

                    this.fastLaneOrderModel = null;
                    getProduct().setFastLaneAvailable(false);
                    calculateShippingFees();
                    return;
                } else if (AppUtils.booleanOrFalse(fastLaneOrderModel.getError().getErrors().size() > 0)) {

                    if (simpleListenerInterface != null) {
                        final String genericError = fastLaneOrderModel.getError().getErrors().get(0);
                        simpleListenerInterface.onObjectReceived(new TextSourceEvent(SnackbarType.SNACKBAR_ERROR, genericError));
                    }

                    this.fastLaneOrderModel = null;
                    getProduct().setFastLaneAvailable(false);
                    calculateShippingFees();
                    return;
                }
            } catch (final Exception e) {
                final String error = e.getLocalizedMessage();
                this.fastLaneOrderModel = null;
                getProduct().setFastLaneAvailable(false);
                calculateShippingFees();
                return;
            }

            ((ProductDetailsFragment) productDetailViewModelInterface).onProductLoaded(true, "", productDetailModel);
        }
    }

    public ShippingFeeEstimateResponse getShippingFeeModel() {
        return shippingFeeModel;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public ProductSummaryCarouselAdapter getSimilarSponsoredProductsAdapter() {
        return similarSponsoredProductsAdapter;
    }

    public ProductSummaryCarouselAdapter getSellerProductAdapter() {
        return sellerProductAdapter;
    }

    public List<ProductSimpleModel> getVariantsListModel() {
        return variantsListModel;
    }

    public VariantAdapter getNdVariantsBottomSheetAdapter() {
        return ndVariantsBottomSheetAdapter;
    }

    /**
     * Returns true when a variant chooser should be shown and sets up its adapter. A lone simple
     * with a blank variation is marked selected and returns false. Simples with a variation
     * attribute are listed; if none are, the variant counts as selected and false is returned. A
     * saved position is restored. A single listed variant with stock is auto-selected at index 0;
     * e.g. [red stock 2, one without a variation] lists only red and selects it. Requires a loaded
     * product.
     */
    public boolean populateVariants(final VariantHost variantHost) {
        final ProductSimpleModel firstProductSimpleModel = productDetailModel.getSimples().isEmpty()
                ? null : (productDetailModel.getSimples()).get(0);

        if (productDetailModel.getSimples().size() > 0) {

            if (productDetailModel.getSimples().size() == 1) {
                final String variation = firstProductSimpleModel.getAttributes().get("variation");
                if (!showVariation(variation != null ? variation : "")) {
                    setVariantSelected();
                    return false;
                }
            }

            variantsListModel = new ArrayList<>();

            for (final ProductSimpleModel model : productDetailModel.getSimples()) {
                if (model.getAttributes().get("variation") != null) {
                    variantsListModel.add(model);
                }
            }

            if (variantsListModel.size() == 0) {
                setVariantSelected();
                return false;
            }

            ndVariantsBottomSheetAdapter = new VariantAdapter(variantsListModel, context == null ? GalnevikApplication.appContext : context, variantHost);
            if (variantPosition >= 0) {
                ndVariantsBottomSheetAdapter.selectedPosition = variantPosition;
                ndVariantsBottomSheetAdapter.notifyDataSetChanged();
            }

            // Stock is read from the single listed variant.
            if (variantsListModel.size() == 1 && variantsListModel.get(0).getStock() > 0) {
                setVariantSelected();
                ndVariantsBottomSheetAdapter.selectedPosition = 0;
                ndVariantsBottomSheetAdapter.notifyDataSetChanged();
                variantPosition = 0;
            }

            return true;

        } else {
            return false;
        }
    }

    /**
     * Treats empty, a single space, the ellipsis character and three dots as no variation to show.
     */
    private Boolean showVariation(final String variation) {
        return !(variation.isEmpty() || variation.equals(" ") || variation.equals("…") || variation.equals("..."));
    }

    /**
     * Requests coupons for the given list; ProductsResponseCallback handles the reply.
     */
    public void getMyCoupons(final List<String> myCoupons) {
        final CouponSkusListRequest request = new CouponSkusListRequest(myCoupons);
        RetrofitClient.sharedInstance().getCustomerAPIService().getCoupons(request).enqueue(new ProductsResponseCallback(this));
    }

    public ProductSimpleModel getFirstSimple() {
        return firstSimple;
    }

    public boolean isDisplayEstimatedDelivery() {
        return displayEstimatedDelivery;
    }

    /**
     * Adds every item's quantity to itemsCount, then returns true only when the order has the
     * international payment restriction and mixes imported and regular items. Any exception
     * returns true. Example: restriction set, one imported item of quantity 1 and one regular of
     * quantity 2 adds 3 and returns true.
     */
    private boolean verifyIfForceGoToCart(final OrderModel model) {
        try {
            final Iterator itemsIterator = model.getOrderInformation().getItems().values().iterator();

            final ArrayList<ProductOrderItemModel> importedItemsList = new ArrayList<>();
            final ArrayList<ProductOrderItemModel> regularItemsList = new ArrayList<>();

            while (itemsIterator.hasNext()) {
                final ProductOrderItemModel item = (ProductOrderItemModel) itemsIterator.next();
                itemsCount += item.getQuantity();

                if (item.isImported()) {
                    importedItemsList.add(item);
                } else {
                    regularItemsList.add(item);
                }
            }

            if (!model.getOrderInformation().getHasInternationalPaymentRestriction()) {
                return false;
            }

            if (importedItemsList.size() > 0 && regularItemsList.size() > 0) {
                return true;
            } else {
                return false;
            }

        } catch (final Exception e) {
            final String error = e.getLocalizedMessage();
            return true;
        }
    }

    public boolean isForceGoToCart() {
        return AppUtils.booleanOrFalse(forceGoToCart);
    }

    public boolean isFastLaneAvailable() {
        return productDetailModel != null && productDetailModel.getFastLaneAvailable();
    }

    public int getAvailableProducts() {
        // Clamps stock to the range 0 to 5: -1 gives 0, 3 gives 3, 12 gives 5.
        return getProduct().getStock() <= 0 ? 0 : (getProduct().getStock() < 5 ? getProduct().getStock() : 5);
    }

    /**
     * Null counts as ""; true when the value matches either configured type, ignoring case.
     */
    public boolean validRefurbished(String refurbished) {
        refurbished = refurbished != null ? refurbished : "";
        final String newType = AppConfig.REFURBISHED_TYPE_ONE;
        final String refurbishedType = AppConfig.REFURBISHED_TYPE_TWO;
        return refurbished.equalsIgnoreCase(newType) || refurbished.equalsIgnoreCase(refurbishedType);
    }

    /**
     * A seller of type "merchant" shows its name, or the marketplace label when that name is "";
     * any other or missing seller shows the store label.
     */
    public String getSellerName() {
        final String galnevikLabel = context.getString(R.string.label_galnevik_upper);
        return productDetailModel.getSeller() != null && productDetailModel.getSeller().getType() != null
                && productDetailModel.getSeller().getType().equals("merchant") ? productDetailModel.getSeller().getName().equals("") ? context
                .getString(R.string.label_marketplaceSeller) : productDetailModel.getSeller().getName() : galnevikLabel;
    }

    public PlaceOrderResponseModel getPlaceOrderResponseModel() {
        return placeOrderResponseModel;
    }

    public String getSellerSlug() {
        // "" when the product has no seller.
        return productDetailModel.getSeller() != null ? productDetailModel.getSeller().getSlug() : "";
    }

    public void setBottomBarEnabled(final boolean enabled) {
        this.isBottomBarEnabled = enabled;
    }

    public boolean isBottomBarEnabled() {
        return this.isBottomBarEnabled;
    }

    public boolean hasVariantSelected() {
        return hasVariantSelected;
    }

    public void setVariantSelected() {
        this.hasVariantSelected = true;
    }

    // Static accessors used by the response callbacks to reach the presenter's state.

    public static StaticPaymentMethod getCmsModelOf(final ProductDetailPresenter presenter) {
        return presenter.cmsModel;
    }

    public static void readContext(final ProductDetailPresenter presenter) {
        final Context context = presenter.context;
    }

    public static ProductSimpleModel getFirstSimpleOf(final ProductDetailPresenter presenter) {
        return presenter.firstSimple;
    }

    public static SimpleCallback getHomeItemInterface(final ProductDetailPresenter presenter) {
        return presenter.homeItemInterface;
    }

    public static int getItemsCount(final ProductDetailPresenter presenter) {
        return presenter.itemsCount;
    }

    public static ProductDetailModel getProductDetailModel(final ProductDetailPresenter presenter) {
        return presenter.productDetailModel;
    }

    public static ProductDetailViewInterface getProductDetailViewModelInterface(final ProductDetailPresenter presenter) {
        return presenter.productDetailViewModelInterface;
    }

    public static LegalLink getSimpleImageCMSResponseModel(final ProductDetailPresenter presenter) {
        return presenter.simpleImageCMSResponseModel;
    }

    public static void setCmsModel(final ProductDetailPresenter presenter, final StaticPaymentMethod cmsModel) {
        presenter.cmsModel = cmsModel;
    }

    public static void setFastLaneOrderModel(final ProductDetailPresenter presenter, final OrderModel fastLaneOrderModel) {
        presenter.fastLaneOrderModel = fastLaneOrderModel;
    }

    public static void setForceGoToCart(final ProductDetailPresenter presenter, final boolean forceGoToCart) {
        presenter.forceGoToCart = forceGoToCart;
    }

    /**
     * Counts in itemsCount add up across calls to shouldForceGoToCart until this is called.
     */
    public static void resetItemsCount(final ProductDetailPresenter presenter) {
        presenter.itemsCount = 0;
    }

    public static void setPlaceOrderResponseModel(final ProductDetailPresenter presenter, final PlaceOrderResponseModel placeOrderResponseModel) {
        presenter.placeOrderResponseModel = placeOrderResponseModel;
    }

    /**
     * The model stored here is what refreshFirstSimple and the query methods read.
     */
    public static void setProductDetailModel(final ProductDetailPresenter presenter, final ProductDetailModel productDetailModel) {
        presenter.productDetailModel = productDetailModel;
    }

    public static void setSellerProductAdapter(final ProductDetailPresenter presenter, final ProductSummaryCarouselAdapter sellerProductAdapter) {
        presenter.sellerProductAdapter = sellerProductAdapter;
    }

    public static void setShippingFeeModel(final ProductDetailPresenter presenter, final ShippingFeeEstimateResponse shippingFeeModel) {
        presenter.shippingFeeModel = shippingFeeModel;
    }

    public static void setSimilarSponsoredProductsAdapter(final ProductDetailPresenter presenter,
                                                          final ProductSummaryCarouselAdapter similarSponsoredProductsAdapter) {
        presenter.similarSponsoredProductsAdapter = similarSponsoredProductsAdapter;
    }

    public static void setSimpleImageCMSResponseModel(final ProductDetailPresenter presenter, final LegalLink simpleImageCMSResponseModel) {
        presenter.simpleImageCMSResponseModel = simpleImageCMSResponseModel;
    }

    public static void requestShippingFastLane(final ProductDetailPresenter presenter, final String sku) {
        // Runs the private fast-lane shipping request on behalf of a callback.
        presenter.calculateShippingFastLane(sku);
    }

    public static void requestStaticCms(final ProductDetailPresenter presenter) {
        presenter.getStaticCmsCall();
    }

    public static void handleShippingFastLaneResponse(final ProductDetailPresenter presenter) {
        // Runs the fast-lane decision after a callback has stored the order through
        // setFastLaneOrderModel.
        presenter.manageShippingFastLaneResponse();
    }

    public static void refreshFirstSimple(final ProductDetailPresenter presenter) {
        // Re-picks the representative simple from the model currently stored.
        presenter.populateFirstSimple();
    }

    public static boolean shouldForceGoToCart(final ProductDetailPresenter presenter, final OrderModel model) {
        // Its result can be stored with setForceGoToCart for isForceGoToCart to return.
        return presenter.verifyIfForceGoToCart(model);
    }
}
