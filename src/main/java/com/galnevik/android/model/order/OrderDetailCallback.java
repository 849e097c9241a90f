/*
 * Turns a fetched order into the row list and flags held by OrderDetailPresenter, reached only
 * through its static accessors. The order model goes in first, then one row per package line item,
 * with package data copied onto each item, then one row per refund-coupon item. After these come
 * marker strings in a fixed order, with the cancel and return models prepared on the way. Finally
 * it builds an OrderSummaryAdapter over the list and notifies the MyOrderDetailFragment, passing
 * back showingProgress unchanged.
 */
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

public final class OrderDetailCallback implements Callback<OrderListItem> {
    final OrderDetailPresenter orderDetailPresenter;
    /**
     * This value is returned unchanged in every onOrderDetailLoaded call.
     */
    final Boolean showingProgress;

    public OrderDetailCallback(OrderDetailPresenter orderDetailPresenter, Boolean showingProgress) {
        this.orderDetailPresenter = orderDetailPresenter;
        this.showingProgress = showingProgress;
    }

    @Override
    public void onResponse(Call<OrderListItem> call, Response<OrderListItem> response) {
        if (response.isSuccessful()) {
            // The body is stored first because every later step reads it back through
            // getResponseModel2.
            OrderDetailPresenter.setResponseModel(orderDetailPresenter, response.body());
            // The list is raw because it mixes the order model, OrderLineItem rows, marker strings
            // and the invoice model.
            OrderDetailPresenter.setObjectList(orderDetailPresenter, new ArrayList());
            OrderDetailPresenter.getObjectList(orderDetailPresenter).add(OrderDetailPresenter.getResponseModel2(orderDetailPresenter));
            // All three flags are cleared before the loops so that only this response can set
            // them. Any single package or item is enough to turn a flag on.
            OrderDetailPresenter.setAllowTracking(orderDetailPresenter, false);
            OrderDetailPresenter.setAllowCancel(orderDetailPresenter, false);
            OrderDetailPresenter.setAllowReturns(orderDetailPresenter, false);
            // Packages are numbered from 1 in response order, so three packages get the numbers 1,
            // 2 and 3.
            int packagesCounter = 0;
            ArrayList<OrderLineItem> listReturnableItems = new ArrayList<>();
            ArrayList<OrderLineItem> listCancellableItems = new ArrayList<>();

            for (OrderPackage orderPackageModel : OrderDetailPresenter.getResponseModel2(orderDetailPresenter).getPackages()) {
                packagesCounter++;
                orderPackageModel.setNumber(packagesCounter);
                if (orderPackageModel.getAllowTracking()) {
                    OrderDetailPresenter.setAllowTracking(orderDetailPresenter, true);
                }
                if (orderPackageModel.getAllowReturn()) {
                    OrderDetailPresenter.setAllowReturns(orderDetailPresenter, true);
                }
                for (Map.Entry<String, List<OrderLineItem>> entry : orderPackageModel.getItems().entrySet()) {
                    for (OrderLineItem orderLineItemModel : entry.getValue()) {
                        // Each item's quantity is added to the presenter's current quantity. For
                        // example, items with quantities 2 and 1 add 3.
                        OrderDetailPresenter.setQuantity(orderDetailPresenter, OrderDetailPresenter.getQuantity(orderDetailPresenter) + orderLineItemModel.getQuantity());
                        // The package's status, delivery dates and the package itself are copied
                        // onto the item, along with the order's shipping, so each row carries
                        // everything it needs to render.
                        orderLineItemModel.setOrderStatus(orderPackageModel.getStatus());
                        orderLineItemModel.setExpecteddeliveryDate(orderPackageModel.getExpectedDeliveryDate());
                        orderLineItemModel.setExpectedDeliveryDateRange(orderPackageModel.getExpectedDeliveryDateRange());
                        orderLineItemModel.setHasPackage(true);
                        orderLineItemModel.setPackageOrderModel(orderPackageModel);
                        orderLineItemModel.setShipping(OrderDetailPresenter.getResponseModel2(orderDetailPresenter).getShipping());
                        OrderDetailPresenter.getObjectList(orderDetailPresenter).add(orderLineItemModel);
                        // Returnable items are collected per item, independently of the package's
                        // allowReturn flag. Both the flag and this list are checked later.
                        if (orderLineItemModel.getReturnAllowed()) {
                            listReturnableItems.add(orderLineItemModel);
                        }
                        // An item counts as cancellable only when its cancellable-items list is
                        // non-null and non-empty.
                        if (orderLineItemModel.getCancellableItems() != null && orderLineItemModel.getCancellableItems().size() > 0) {
                            OrderDetailPresenter.setAllowCancel(orderDetailPresenter, true);
                            listCancellableItems.add(orderLineItemModel);
                        }
                    }
                }
            }
            // Refund items are added after all package items. getRefundCoupons must not return
            // null, or the for-each loop throws.
            for (RefundDetailModel refundCouponsOrderModel : OrderDetailPresenter.getResponseModel2(orderDetailPresenter).getRefundCoupons()) {
                List<OrderLineItem> itemsFromRefund;
                itemsFromRefund = refundCouponsOrderModel.getItems();
                // The flag is reset for each refund, so every refund marks its own first item.
                boolean theFirstTimeItemHasACoupon = false;
                if (itemsFromRefund != null && !itemsFromRefund.isEmpty()) {
                    for (OrderLineItem orderLineItemModel : itemsFromRefund) {
                        // Only the first item of a cancellation or return refund carries the coupon
                        if (!theFirstTimeItemHasACoupon && (refundCouponsOrderModel.getStatus().equals("from_cancellation") || refundCouponsOrderModel.getStatus().equals("from_return"))) {
                            // For example, a "from_return" refund with items A and B marks only A.
                            // A refund with any other status marks neither, and a null status
                            // throws on equals.
                            orderLineItemModel.setHasCoupon(true);
                            theFirstTimeItemHasACoupon = true;
                        }
                        orderLineItemModel.setRefundCouponsOrderModel(refundCouponsOrderModel);
                        // The refund's friendly status replaces the item's status and is made
                        // visible.
                        orderLineItemModel.setStatus(refundCouponsOrderModel.getFriendlyStatus());
                        orderLineItemModel.setShowStatus(true);
                        // Refund items also count toward the total quantity.
                        OrderDetailPresenter.setQuantity(orderDetailPresenter, OrderDetailPresenter.getQuantity(orderDetailPresenter) + orderLineItemModel.getQuantity());
                        OrderDetailPresenter.getObjectList(orderDetailPresenter).add(orderLineItemModel);
                    }
                }
            }

            // The marker rows are appended after all item rows, and the order of these appends
            // fixes the order of the rows.
            OrderDetailPresenter.getObjectList(orderDetailPresenter).add("summary");
            // A tracking row needs both a package that allows tracking and the store setting
            // enabled.
            if (OrderDetailPresenter.getAllowTracking2(orderDetailPresenter) && StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getOrderTrackingEnabled()) {
                OrderDetailPresenter.getObjectList(orderDetailPresenter).add("trackingOrder");
            }
            if (OrderDetailPresenter.shouldShowWarrantyButton(orderDetailPresenter)) {
                OrderDetailPresenter.getObjectList(orderDetailPresenter).add("warrantyOrder");
            }
            // The cancel model is stored before its "cancelOrder" marker is added. Its quantity is
            // the total at this point, including refund items.
            if (StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getCancelItemEnabled() && OrderDetailPresenter.getAllowCancel2(orderDetailPresenter) && !listCancellableItems.isEmpty()) {
                OrderDetailPresenter.setOrderCancellablePresenterModel(orderDetailPresenter, 
                        new CancellableOrder(
                                listCancellableItems,
                                OrderDetailPresenter.getResponseModel2(orderDetailPresenter).getOrderNumber(),
                                OrderDetailPresenter.getResponseModel2(orderDetailPresenter).getCreatedAt(),
                                OrderDetailPresenter.getResponseModel2(orderDetailPresenter).getGrandTotal(),
                                OrderDetailPresenter.getQuantity(orderDetailPresenter),
                                OrderDetailPresenter.getResponseModel2(orderDetailPresenter).getShipping(),
                                OrderDetailPresenter.getResponseModel2(orderDetailPresenter).getMustCancelEntireOrder()
                        ));
                OrderDetailPresenter.getObjectList(orderDetailPresenter).add("cancelOrder");
            }
            // Returns need three things: the store setting, a package whose allowReturn is true,
            // and at least one item with returnAllowed.
            if (StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getReturnItemEnabled() && OrderDetailPresenter.getAllowReturns2(orderDetailPresenter) && !listReturnableItems.isEmpty()) {
                OrderDetailPresenter.setOrderReturnsPresenterModel(orderDetailPresenter, new OrderSummaryModel(listReturnableItems, OrderDetailPresenter.getResponseModel2(orderDetailPresenter).getOrderNumber(), OrderDetailPresenter.getResponseModel2(orderDetailPresenter).getCreatedAt(), OrderDetailPresenter.getResponseModel2(orderDetailPresenter).getGrandTotal(), OrderDetailPresenter.getResponseModel2(orderDetailPresenter).getShipping()));
                OrderDetailPresenter.getObjectList(orderDetailPresenter).add("returnOrder");
            }
            final InvoiceDataModel invoiceModel = OrderDetailPresenter.getResponseModel2(orderDetailPresenter).getInvoice();
            // The invoice row is added only when the country code equals "mx".
            if (AppUtils2.getCountryCode2().equals("mx")) {
                OrderDetailPresenter.getObjectList(orderDetailPresenter).add(invoiceModel);
            }
            // "contactUsHere" is always the last row.
            OrderDetailPresenter.getObjectList(orderDetailPresenter).add("contactUsHere");
            // The presenter's order detail interface is cast to app.callbacks.OrderDetailCallback,
            // so it must implement that type.
            OrderDetailPresenter.setOrderDetailAdapter(orderDetailPresenter, new OrderSummaryAdapter(OrderDetailPresenter.getObjectList(orderDetailPresenter), (app.callbacks.OrderDetailCallback) OrderDetailPresenter.getOrderDetailInterface(orderDetailPresenter), OrderDetailPresenter.getResponseModel2(orderDetailPresenter)));
            ((MyOrderDetailFragment) OrderDetailPresenter.getMyOrderDetailViewModelInterface(orderDetailPresenter)).onOrderDetailLoaded("", true, showingProgress);
        } else {
            // The fragment cast and notification are wrapped so that any exception they throw is
            // caught here.
            try {
                ((MyOrderDetailFragment) OrderDetailPresenter.getMyOrderDetailViewModelInterface(orderDetailPresenter)).onOrderDetailLoaded(ErrorBodyParser.parseErrorMessage(response.errorBody()), false, showingProgress);
            } catch (Exception ex) {
                ex.getLocalizedMessage();
            }
        }
    }

    @Override
    public void onFailure(Call<OrderListItem> call, Throwable throwable) {
        // A null localized message is concatenated as the text "null".
        try {
            ((MyOrderDetailFragment) OrderDetailPresenter.getMyOrderDetailViewModelInterface(orderDetailPresenter)).onOrderDetailLoaded("Error cr\u00edtico al recuperar el detalle del pedido: " + throwable.getLocalizedMessage(), false, showingProgress);

        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }
}
