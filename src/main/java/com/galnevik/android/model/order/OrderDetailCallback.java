package com.galnevik.android.model.order;

import com.galnevik.android.fragments.myaccount.MyOrderDetailFragment;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.model.customer.myorders.OrderListItem;

import app.adapters2.OrderSummaryAdapter;
import app.di.AppUtils2;
import app.di.ErrorBodyParser;
import app.di.StoreSessionCache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds the flat list of rows for the order detail adapter: a header, package items, refund
 * items, then marker strings for each section.
 */
public final class OrderDetailCallback implements Callback<OrderListItem> {
    final OrderDetailPresenter orderDetailPresenter;
    final Boolean showingProgress;

    public OrderDetailCallback(OrderDetailPresenter orderDetailPresenter, Boolean showingProgress) {
        this.orderDetailPresenter = orderDetailPresenter;
        this.showingProgress = showingProgress;
    }

    @Override
    public void onResponse(Call<OrderListItem> call, Response<OrderListItem> response) {
        if (response.isSuccessful()) {
            orderDetailPresenter.setResponseModel(response.body());
            // A new list each time, so reloading does not add duplicate rows.
            orderDetailPresenter.setObjectList(new ArrayList());
            orderDetailPresenter.getObjectList().add(orderDetailPresenter.getResponseModel2());
            // The flags are reset before the loop; each one becomes true if any package or item
            // allows that action.
            orderDetailPresenter.setAllowTracking(false);
            orderDetailPresenter.setAllowCancel(false);
            orderDetailPresenter.setAllowReturns(false);
            // Packages are numbered from 1 in response order, e.g. three packages become 1, 2 and
            // 3.
            int packagesCounter = 0;
            ArrayList<OrderLineItem> listReturnableItems = new ArrayList<>();
            ArrayList<OrderLineItem> listCancellableItems = new ArrayList<>();

            for (OrderPackage orderPackageModel : orderDetailPresenter.getResponseModel2().getPackages()) {
                packagesCounter++;
                orderPackageModel.setNumber(packagesCounter);
                if (orderPackageModel.getAllowTracking()) {
                    orderDetailPresenter.setAllowTracking(true);
                }
                if (orderPackageModel.getAllowReturn()) {
                    orderDetailPresenter.setAllowReturns(true);
                }
                for (Map.Entry<String, List<OrderLineItem>> entry : orderPackageModel.getItems().entrySet()) {
                    for (OrderLineItem orderLineItemModel : entry.getValue()) {
                        // Adds to the quantity already held by the presenter; it is not reset
                        // here, so repeated loads keep adding.
                        orderDetailPresenter.setQuantity(orderDetailPresenter.getQuantity() + orderLineItemModel.getQuantity());
                        orderLineItemModel.setOrderStatus(orderPackageModel.getStatus());
                        orderLineItemModel.setExpecteddeliveryDate(orderPackageModel.getExpectedDeliveryDate());
                        orderLineItemModel.setExpectedDeliveryDateRange(orderPackageModel.getExpectedDeliveryDateRange());
                        orderLineItemModel.setHasPackage(true);
                        orderLineItemModel.setPackageOrderModel(orderPackageModel);
                        // Each item takes its status, delivery dates and package from its package,
                        // and shipping from the order.
                        orderLineItemModel.setShipping(orderDetailPresenter.getResponseModel2().getShipping());
                        orderDetailPresenter.getObjectList().add(orderLineItemModel);
                        if (orderLineItemModel.getReturnAllowed()) {
                            listReturnableItems.add(orderLineItemModel);
                        }
                        if (orderLineItemModel.getCancellableItems() != null && orderLineItemModel.getCancellableItems().size() > 0) {
                            orderDetailPresenter.setAllowCancel(true);
                            listCancellableItems.add(orderLineItemModel);
                        }
                    }
                }
            }
            for (RefundDetailModel refundCouponsOrderModel : orderDetailPresenter.getResponseModel2().getRefundCoupons()) {
                List<OrderLineItem> itemsFromRefund;
                itemsFromRefund = refundCouponsOrderModel.getItems();
                // Reset for each refund, so every refund can mark its own first item.
                boolean theFirstTimeItemHasACoupon = false;
                if (itemsFromRefund != null && !itemsFromRefund.isEmpty()) {
                    for (OrderLineItem orderLineItemModel : itemsFromRefund) {
                        // Only the first item of a cancellation or return refund carries the coupon
                        if (!theFirstTimeItemHasACoupon && (refundCouponsOrderModel.getStatus().equals("from_cancellation") || refundCouponsOrderModel.getStatus().equals("from_return"))) {
                            orderLineItemModel.setHasCoupon(true);
                            theFirstTimeItemHasACoupon = true;
                        }
                        orderLineItemModel.setRefundCouponsOrderModel(refundCouponsOrderModel);
                        orderLineItemModel.setStatus(refundCouponsOrderModel.getFriendlyStatus());
                        orderLineItemModel.setShowStatus(true);
                        // Refund items also count toward the total quantity.
                        orderDetailPresenter.setQuantity(orderDetailPresenter.getQuantity() + orderLineItemModel.getQuantity());
                        orderDetailPresenter.getObjectList().add(orderLineItemModel);
                    }
                }
            }

            // These marker strings select the row types in the adapter, so their order sets the
            // section order on screen.
            orderDetailPresenter.getObjectList().add("summary");
            // Tracking is shown only when a package allows it and the store setting enables it.
            if (orderDetailPresenter.getAllowTracking2() && StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getOrderTrackingEnabled()) {
                orderDetailPresenter.getObjectList().add("trackingOrder");
            }
            if (orderDetailPresenter.shouldShowWarrantyButton()) {
                orderDetailPresenter.getObjectList().add("warrantyOrder");
            }
            // Cancellation needs the store setting, the flag and at least one cancellable item.
            if (StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getCancelItemEnabled() && orderDetailPresenter.getAllowCancel2() && !listCancellableItems.isEmpty()) {
                orderDetailPresenter.setOrderCancellablePresenterModel(
                        new CancellableOrder(
                                listCancellableItems,
                                orderDetailPresenter.getResponseModel2().getOrderNumber(),
                                orderDetailPresenter.getResponseModel2().getCreatedAt(),
                                orderDetailPresenter.getResponseModel2().getGrandTotal(),
                                orderDetailPresenter.getQuantity(),
                                orderDetailPresenter.getResponseModel2().getShipping(),
                                orderDetailPresenter.getResponseModel2().getMustCancelEntireOrder()
                        ));
                orderDetailPresenter.getObjectList().add("cancelOrder");
            }
            if (StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getReturnItemEnabled() && orderDetailPresenter.getAllowReturns2() && !listReturnableItems.isEmpty()) {
                orderDetailPresenter.setOrderReturnsPresenterModel(new OrderSummaryModel(listReturnableItems, orderDetailPresenter.getResponseModel2().getOrderNumber(), orderDetailPresenter.getResponseModel2().getCreatedAt(), orderDetailPresenter.getResponseModel2().getGrandTotal(), orderDetailPresenter.getResponseModel2().getShipping()));
                orderDetailPresenter.getObjectList().add("returnOrder");
            }
            final InvoiceDataModel invoiceModel = orderDetailPresenter.getResponseModel2().getInvoice();
            // The invoice row is added only for the "mx" country code, and it can be null.
            if (AppUtils2.getCountryCode2().equals("mx")) {
                orderDetailPresenter.getObjectList().add(invoiceModel);
            }
            orderDetailPresenter.getObjectList().add("contactUsHere");
            orderDetailPresenter.setOrderDetailAdapter(new OrderSummaryAdapter(orderDetailPresenter.getObjectList(), orderDetailPresenter.getOrderDetailInterface(), orderDetailPresenter.getResponseModel2()));
            ((MyOrderDetailFragment) orderDetailPresenter.getMyOrderDetailViewModelInterface()).onOrderDetailLoaded("", true, showingProgress);
        } else {
            // Errors in the error path are swallowed, so a view that is gone or of another type
            // gives no callback.
            try {
                ((MyOrderDetailFragment) orderDetailPresenter.getMyOrderDetailViewModelInterface()).onOrderDetailLoaded(ErrorBodyParser.parseErrorMessage(response.errorBody()), false, showingProgress);
            } catch (Exception ex) {
                ex.getLocalizedMessage();
            }
        }
    }

    @Override
    public void onFailure(Call<OrderListItem> call, Throwable throwable) {
        try {
            ((MyOrderDetailFragment) orderDetailPresenter.getMyOrderDetailViewModelInterface()).onOrderDetailLoaded("Error cr\u00edtico al recuperar el detalle del pedido: " + throwable.getLocalizedMessage(), false, showingProgress);

        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }
}
