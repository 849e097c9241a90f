package listeners;

import android.view.View;

import com.galnevik.android.fragments.checkout.CheckoutHostPaymentRedirectFragment;

/**
 * Clicks on the hosted payment page: 0 is the link back to the store under the QR payment, which
 * ends the page with the status read so far; 1 is the toolbar's back arrow.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final CheckoutHostPaymentRedirectFragment fragment;
    public final int index;

    public ClickActionListener(CheckoutHostPaymentRedirectFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (index == 0) {
            fragment.finishWithStatus();
        } else {
            fragment.goBack();
        }
    }
}
