/*
 * Receives the form model that a CartController requests and passes the outcome to the cart
 * screen, the shipping-address modal, or both, depending on which of them the controller currently
 * holds. On success it stores the form, refreshes regions and then redraws. On an HTTP error or a
 * network failure it only redraws the cart and tells the modal that the form did not load.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.fragments.cart.ND_CartFragment;

import com.galnevik.android.model.store.form.FormModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.di.ErrorBodyParser;
import app.modal.ShippingAddressModal;

public final class OrderViewCallback implements Callback<FormModel> {

    final CartController controller;

    public OrderViewCallback(final CartController controller) {
        this.controller = controller;
    }

    @Override
    public void onResponse(final Call<FormModel> call, final Response<FormModel> response) {
        // A 2xx reply is stored as it is, so a reply with no body hands null to setFormModel.
        if (response.isSuccessful()) {
            CartController.setFormModel(this.controller, response.body());
            // The form is stored and the regions are refreshed before either view is told to
            // redraw.
            CartController.refreshRegions(this.controller);
            // The cart interface must be an ND_CartFragment at runtime, or the cast below throws
            // ClassCastException; the same holds for the shipping interface and
            // ShippingAddressModal.
            if (CartController.getCartViewModelInterface(this.controller) != null) {
                ((ND_CartFragment) CartController.getCartViewModelInterface(this.controller)).updateCartView();
            }
            if (CartController.getShippingFeeInterface(this.controller) != null) {
                ((ShippingAddressModal) CartController.getShippingFeeInterface(this.controller)).showLoadedForm(true);
                // Returning here keeps the error handling below from also running on success.
                return;
            }
            return;
        }
        if (CartController.getCartViewModelInterface(this.controller) != null) {
            ResponseBody errorBody = response.errorBody();
            response.code();
            CartController.touchContext(this.controller);
            ErrorBodyParser.parse(errorBody);
            ((ND_CartFragment) CartController.getCartViewModelInterface(this.controller)).updateCartView();
        }
        if (CartController.getShippingFeeInterface(this.controller) != null) {
            ResponseBody errorBody = response.errorBody();
            response.code();
            CartController.touchContext(this.controller);
            ErrorBodyParser.parse(errorBody);
            ((ShippingAddressModal) CartController.getShippingFeeInterface(this.controller)).showLoadedForm(false);
        }
    }

    @Override
    public void onFailure(final Call<FormModel> call, final Throwable t) {
        // A network failure mirrors the error branch: the cart redraws and the modal gets false,
        // but the stored form model is left as it was.
        if (CartController.getCartViewModelInterface(this.controller) != null) {
            t.getLocalizedMessage();
            ((ND_CartFragment) CartController.getCartViewModelInterface(this.controller)).updateCartView();
        }
        if (CartController.getShippingFeeInterface(this.controller) != null) {
            t.getLocalizedMessage();
            ((ShippingAddressModal) CartController.getShippingFeeInterface(this.controller)).showLoadedForm(false);
        }
    }
}
