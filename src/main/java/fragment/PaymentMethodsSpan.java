package fragment;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import com.galnevik.android.fragments.cart.ND_CartFragment;
import com.galnevik.android.model.checkout.CheckoutOrderData;
import com.galnevik.android.model.entities.ResponseModelWrapper;
import com.galnevik.android.model.order.OrderModel;
import com.galnevik.android.model.order.PaymentMethodsList;

import app.ui.enums.ScreenName;

/**
 * The "show payment methods" link of the cart's installments info: opens the payment methods
 * screen on the cart's order (its methods and saved cards); nothing happens before the order is
 * loaded.
 */
public final class PaymentMethodsSpan extends ClickableSpan {

    private final ND_CartFragment fragment;

    public PaymentMethodsSpan(ND_CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        OrderModel order = fragment.cartManager == null ? null : fragment.cartManager.getOrderModel();
        if (order == null || order.getOrderInformation() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("paymentMethods", new PaymentMethodsList(CheckoutOrderData.availablePaymentMethods(order.getOrderInformation())));
        bundle.putSerializable("savedCardsPresenter", new ResponseModelWrapper(CheckoutOrderData.savedCards(order)));
        bundle.putString("paymentKey", order.getOrderInformation().getPaymentMethod());
        fragment.launchScreen(bundle, ScreenName.CHECKOUT_PAYMENT_METHODS);
    }
}
