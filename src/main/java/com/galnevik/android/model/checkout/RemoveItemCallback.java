/*
 * Removes undeliverable items one request at a time, driven by the manager's undeliverable list.
 * Each finished request, successful or not, removes its own item from the list. If items remain,
 * the next removal starts with the list's first entry. When the list is empty, the view gets a
 * single handleOrderUpdateError call. A failed removal writes the cant-remove-some-products text
 * into the manager's error-removing value, and that text then serves both as the message and,
 * through isEmpty, as the success flag of the final report.
 */
package com.galnevik.android.model.checkout;

import com.galnevik.android.R;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.ProductOrderItemModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class RemoveItemCallback implements Callback<OrderModel> {
    final CheckoutOrderManager checkoutPresenter;
    final ProductOrderItemModel itemModel;

    public RemoveItemCallback(CheckoutOrderManager checkoutPresenter, ProductOrderItemModel itemModel) {
        this.checkoutPresenter = checkoutPresenter;
        this.itemModel = itemModel;
    }

    @Override
    public void onResponse(
            final Call<OrderModel> call,
            final Response<OrderModel> response
    ) {
        // Removed first so the size check below counts this item as done and get(0) moves on to
        // the next entry.
        CheckoutOrderManager.getUndeliverableListValue(checkoutPresenter).remove(itemModel);
        if (response.isSuccessful()) {
            CheckoutOrderManager.callStoreOrderModelData(checkoutPresenter, response.body());
        } else {
            // Only the failure branch writes the error text, and the success branch leaves it as
            // it was. One failed removal anywhere in the chain therefore makes the final report a
            // failure.
            CheckoutOrderManager.setErrorRemovingValue(checkoutPresenter, CheckoutOrderManager.getContext(checkoutPresenter).getString(R.string.label_cantRemoveSomeProducts));
        }

        // Example: with three items queued, the first two responses each start the next removal,
        // and only the third reaches this branch and reports once.
        if (CheckoutOrderManager.getUndeliverableListValue(checkoutPresenter).size() == 0) {
            // The second argument is true only when no error text has been recorded.
            CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter)
                    .handleOrderUpdateError(
                            CheckoutOrderManager.getErrorRemovingValue(checkoutPresenter),
                            CheckoutOrderManager.getErrorRemovingValue(checkoutPresenter).isEmpty()
                    );
        } else {
            CheckoutOrderManager.callRemoveProductUndeliverable(checkoutPresenter, CheckoutOrderManager.getUndeliverableListValue(checkoutPresenter).get(0));
        }
    }

    @Override
    public void onFailure(
            final Call<OrderModel> call,
            final Throwable t
    ) {
        // A transport failure follows the same steps as an HTTP error: drop the item, record the
        // error text, then continue with the next item or report.
        CheckoutOrderManager.getUndeliverableListValue(checkoutPresenter).remove(itemModel);
        CheckoutOrderManager.setErrorRemovingValue(checkoutPresenter, CheckoutOrderManager.getContext(checkoutPresenter).getString(R.string.label_cantRemoveSomeProducts));

        if (CheckoutOrderManager.getUndeliverableListValue(checkoutPresenter).size() == 0) {
            CheckoutOrderManager.getCheckoutMainViewModelInterface(checkoutPresenter)
                    .handleOrderUpdateError(
                            CheckoutOrderManager.getErrorRemovingValue(checkoutPresenter),
                            CheckoutOrderManager.getErrorRemovingValue(checkoutPresenter).isEmpty()
                    );
        } else {
            CheckoutOrderManager.callRemoveProductUndeliverable(checkoutPresenter, CheckoutOrderManager.getUndeliverableListValue(checkoutPresenter).get(0));
        }
    }
}
