package fragment;

import android.text.style.ClickableSpan;
import android.view.View;

import com.galnevik.android.fragments.cart.ND_CartFragment;

import app.ui.enums.ScreenName;

/**
 * The "show payment methods" link of the cart's installments info: opens the payment methods
 * screen.
 */
public final class PaymentMethodsSpan extends ClickableSpan {

    private final ND_CartFragment fragment;

    public PaymentMethodsSpan(ND_CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View widget) {
        fragment.launchScreen(null, ScreenName.CHECKOUT_PAYMENT_METHODS);
    }
}
