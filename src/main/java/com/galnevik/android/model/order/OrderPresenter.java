/*
 * Loads the cart and the current order and splits the order's items into the lists the cart screen
 * shows. getCartItems and getOrder enqueue calls with LoadItemsCallback and ProcessOrderCallback
 * holding this presenter. processOrderModel rebuilds every derived list and the item total from a
 * returned OrderModel. The disclaimer and mixed-items checks read those lists, so they reflect an
 * order only after processOrderModel has run.
 */
package com.galnevik.android.model.order;

import android.content.Context;

import com.galnevik.android.R;
import com.galnevik.android.model.RetrofitClient;
import com.galnevik.android.utils.GalnevikApplication;
import cartmodels.SameDayDeliveryModel;
import app.di.AppUtils;
import app.di.StoreSessionCache;
import listeners.CartInterface;
import app.callbacks.ActionCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OrderPresenter {

    private List<ProductOrderItemModel> productOrderItemModels;
    /**
     * Holds ProductOrderItemModel entries interleaved with the shared SameDayDeliveryModel, hence
     * the Object element type.
     */
    private List<Object> nationalProducts;
    private List<ProductOrderItemModel> internationalProducts;
    private SameDayDeliveryModel sameDayDeliveryModel;
    private OrderModel orderModel;
    private Context context;
    private CartInterface cartInterface;
    private ActionCallback orderViewModelInterface;
    private List<String> skusList;
    private Integer totalItems;

    public OrderPresenter(Context context, CartInterface interfaz, ActionCallback viewModelInterface) {
        this.cartInterface = interfaz;
        this.orderViewModelInterface = viewModelInterface;
        this.context = context;
        // Built once from string resources, so the same instance is inserted after each same-day
        // item.
        this.sameDayDeliveryModel = buildSameDayDeliveryModel(context);
    }

    private SameDayDeliveryModel buildSameDayDeliveryModel(final Context context) {

        final String title = context.getResources().getString(R.string.label_sameDayDeliveryTitle);
        final String description = context.getResources().getString(R.string.label_sameDayDelivery);

        return new SameDayDeliveryModel(title, description);
    }

    public void getCartItems() {
        RetrofitClient.sharedInstance()
                .getCartAPIService()
                .getCart()
                .enqueue(new LoadItemsCallback(this));
    }

    public void getOrder() {
        try {
            // The request wraps the order cached in StoreSessionCache; an exception thrown while
            // building or enqueueing is reported to the view-model interface with success false
            // instead of propagating.
            RetrofitClient.sharedInstance()
                    .getOrderAPIService()
                    .getOrder(new OrderRequestModel(StoreSessionCache.getInstance().getOrderModel()))
                    .enqueue(new ProcessOrderCallback(this));
        } catch (Exception error) {
            final String message = error.getLocalizedMessage();
            orderViewModelInterface.onResponse(message == null ? "" : message, false);
        }
    }

    public void processOrderModel(final OrderModel orderModelResponse) {
        // Items come from the values of the order's item map, so their sequence follows that map's
        // iteration order.
        Iterator iterator = orderModelResponse.getOrderInformation().getItems().values().iterator();

        orderModel = orderModelResponse;
        // Every list and the total are reset first, so a second response never appends to the
        // first.
        productOrderItemModels = new ArrayList<>();
        nationalProducts = new ArrayList<>();
        internationalProducts = new ArrayList<>();
        skusList = new ArrayList<>();
        totalItems = 0;

        while (iterator.hasNext()) {
            final ProductOrderItemModel productOrderItemModel = (ProductOrderItemModel) iterator.next();

            skusList.add(productOrderItemModel.getSku());
            productOrderItemModels.add(productOrderItemModel);

            // Imported items go only to the international list; others go to the national list,
            // followed by the same-day marker when their fastest shipping method's name contains
            // "hoy" in any letter case. Example: A national with method "Llega HOY", B imported,
            // quantities 2 and 3, give national [A, marker], international [B] and totalItems 5.
            if (productOrderItemModel.isImported()) {
                internationalProducts.add(productOrderItemModel);
            } else {
                nationalProducts.add(productOrderItemModel);

                boolean sameDay = productOrderItemModel.getFastestShippingModel() != null && productOrderItemModel.getFastestShippingModel().getMethod().toLowerCase().contains("hoy");

                if (sameDay) {
                    nationalProducts.add(sameDayDeliveryModel);
                }
            }

            totalItems = totalItems + productOrderItemModel.getQuantity();
        }

        // The item total is also written to the application class's static retryCount field, so it
        // outlives this presenter.
        GalnevikApplication.retryCount = totalItems;
    }

    public boolean showCartDisclaimer() {
        // True only when an order is loaded, both lists are non-empty and the order flags an
        // international payment restriction; the short-circuit order keeps getOrderInformation
        // from being read on a null order.
        return hasOrderInformation() && hasMixedItems() && getOrderModel().getOrderInformation().getHasInternationalPaymentRestriction();
    }

    public static void checkContext(OrderPresenter presenter) {
        Context ctx = presenter.context;
    }

    public static ActionCallback getOrderViewModelInterface(OrderPresenter presenter) {
        return presenter.orderViewModelInterface;
    }

    public final CartInterface getCartInterface() {
        return cartInterface;
    }

    public final List<ProductOrderItemModel> getInternationalProducts() {
        return AppUtils.nonNullList(this.internationalProducts);
    }

    public final List<Object> getNationalProducts() {
        return AppUtils.nonNullList(this.nationalProducts);
    }

    public final OrderModel getOrderModel() {
        return orderModel;
    }

    public final List<ProductOrderItemModel> getProductOrderItemModels() {
        return productOrderItemModels;
    }

    public final List<String> getSkusList() {
        return skusList;
    }

    public final Integer getTotalItems() {
        return totalItems;
    }

    /**
     * The national list may hold same-day markers, but a marker is only added right after a
     * national item, so a non-empty list still means at least one national product.
     */
    public final boolean hasMixedItems() {
        return getNationalProducts().size() > 0 && getInternationalProducts().size() > 0;
    }

    public final boolean hasOrderInformation() {
        return orderModel != null && orderModel.getOrderInformation() != null;
    }

    public final void setCartInterface(CartInterface cartInterface) {
        this.cartInterface = cartInterface;
    }

    public final void setOrderModel(OrderModel orderModel) {
        this.orderModel = orderModel;
    }
}
