/*
 * Holds the views of a stored-card row at checkout and turns two taps into checkout navigation.
 * The constructor looks up the views and registers this holder as the click listener on the
 * add-card image and on the clickable area. onClick then switches on the tapped view's id. Both
 * branches cast checkoutListener to CheckoutMainFragment, so that field must hold that fragment
 * before any tap.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;

import listeners.CheckoutListener;
import payment.CardSelector;
import app.di.StoreSessionCache;

public final class CreditCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final int DEFAULT_VALUE = 0;

    public final ImageView cardBrandIcon;
    public final TextView storedCardNumber;
    public final TextView customerEmail;
    public final LinearLayout installmentsContainer;
    public final TextView optionDetail;
    public Context context;
    public FragmentManager fragmentManager;
    public CardSelector cardSelector;
    public CheckoutListener checkoutListener;

    public int selectedPosition = -1;

    public CreditCardViewHolder(View paymentTypeView) {
        super(paymentTypeView);

        ImageView addCardButton = (ImageView) paymentTypeView.findViewById(R.id.ivAddCreditCard);
        this.cardBrandIcon = (ImageView) paymentTypeView.findViewById(R.id.ivCardBrand);
        LinearLayout clickableArea = (LinearLayout) paymentTypeView.findViewById(R.id.llClickableArea);
        this.storedCardNumber = (TextView) paymentTypeView.findViewById(R.id.tvStoredCardNumber);
        this.customerEmail = (TextView) paymentTypeView.findViewById(R.id.tvCustomerEmail);
        this.installmentsContainer = (LinearLayout) paymentTypeView.findViewById(R.id.llInstallmentsContainer);
        this.optionDetail = (TextView) paymentTypeView.findViewById(R.id.tvOptionDetail);

        // These two views are the only ones given this listener, so onClick only ever sees these
        // two ids.
        addCardButton.setOnClickListener(this);
        clickableArea.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Starts the add-card flow through the checkout fragment.
            case R.id.ivAddCreditCard:
                ((CheckoutMainFragment) this.checkoutListener).showAddCreditCardOtp();
                break;
            case R.id.llClickableArea:
                // A null payment method on the session's order model becomes an empty string, so
                // openPaymentMethods always gets a non-null value. The getter is called once to
                // test the value and once to read it.
                String selectedPayment = StoreSessionCache.getInstance().getOrderModel().getPaymentMethod() != null
                        ? StoreSessionCache.getInstance().getOrderModel().getPaymentMethod() : "";
                ((CheckoutMainFragment) this.checkoutListener).openPaymentMethods(selectedPayment);
                break;
        }
    }
}
