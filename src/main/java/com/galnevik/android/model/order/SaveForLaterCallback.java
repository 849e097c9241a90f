/*
 * Handles the reply to moving one cart item to the saved-for-later list. On success with a body,
 * it stores the returned list on the CartController, posts a SaveForLater analytics event with the
 * item's name and prices to the tracker's event bus, and asks the controller to remove the item
 * from the cart. An error status gives its message through ErrorBodyParser, and a transport
 * failure uses the exception's message. In both of those cases the checkout loading is hidden and
 * an error snackbar is shown, but only while the cart fragment is ready for navigation.
 */
package com.galnevik.android.model.order;

import androidx.annotation.NonNull;

import com.galnevik.android.fragments.cart.ND_CartFragment;

import java.util.List;

import app.action.AnalyticsEventType;
import app.action.AnalyticsTracker;
import app.action.CartItemEvent;
import app.action.ListChangeType;
import app.action.SaveForLaterEventData;
import app.di.ErrorBodyParser;
import app.ui.enums.SnackbarType;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.listeners.CartView;
import wishlist2.SaveForLaterResponse;

public final class SaveForLaterCallback
implements Callback<List<SaveForLaterResponse>> {
    final CartController cartController;
    /**
     * The item that was sent. Its name and prices feed the analytics event, and it is removed from
     * the cart after success.
     */
    final ProductOrderItemModel itemModel;

    @Override
    public void onFailure(
            @NonNull Call<List<SaveForLaterResponse>> call,
            @NonNull Throwable th
    ) {
        CartView cartViewModelInterface = CartController.getCartViewModelInterface(this.cartController);
        String string = th.getLocalizedMessage();
        // getLocalizedMessage can return null, so the snackbar falls back to an empty text.
        if (string == null) {
            string = "";
        }
        if (((ND_CartFragment) cartViewModelInterface).isReadyForNavigation()) {
            ((ND_CartFragment) cartViewModelInterface).hideCheckoutLoading();
            ((ND_CartFragment) cartViewModelInterface).showSnackbar(
                    SnackbarType.SNACKBAR_ERROR,
                    string
            );
        }
    }

    @Override
    public void onResponse(
            @NonNull Call<List<SaveForLaterResponse>> call,
            @NonNull Response<List<SaveForLaterResponse>> response
    ) {
        if (response.isSuccessful()) {
            // A success with a null body does nothing at all: no event, no removal and no hiding
            // of the loading.
            if (response.body() != null) {
                CartController.updateSaveForLaterListFrom(this.cartController, response.body());
                CartView cartView = CartController.getCartViewModelInterface(this.cartController);
                CartItemEvent cartItemEvent = new CartItemEvent(
                        this.itemModel.getName(),
                        ListChangeType.ADDED.getText(),
                        this.itemModel.getOriginalPrice(),
                        this.itemModel.getUnitPrice()
                );
                AnalyticsTracker analyticsTracker = AnalyticsTracker.getInstance();
                SaveForLaterEventData eventData = new SaveForLaterEventData(
                        AnalyticsEventType.SaveForLater,
                        cartItemEvent
                );
                analyticsTracker.eventBus.post(eventData);
                // The item leaves the cart only after the server has accepted the save, so a
                // failed request leaves it in place.
                this.cartController.removeProductFromCart(this.itemModel);
            }
        } else {
            CartView cartView = CartController.getCartViewModelInterface(this.cartController);
            ResponseBody responseBody = response.errorBody();
            int n = response.code();
            CartController.touchContext(this.cartController);
            String string = ErrorBodyParser.parseErrorBody(responseBody);
            // The parsed error text is shown exactly as ErrorBodyParser returns it.
            if (((ND_CartFragment) cartView).isReadyForNavigation()) {
                ((ND_CartFragment) cartView).hideCheckoutLoading();
                ((ND_CartFragment) cartView).showSnackbar(
                        SnackbarType.SNACKBAR_ERROR,
                        string
                );
            }
        }
    }

    public SaveForLaterCallback(
            CartController cartController,
            ProductOrderItemModel productOrderItemModel
    ) {
        this.cartController = cartController;
        this.itemModel = productOrderItemModel;
    }
}
