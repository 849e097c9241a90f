/*
 * Passes a result from another fragment back into the click-and-buy product detail screen. Each
 * instance is tied to one host fragment and a result type that is fixed when it is built. When a
 * result arrives, the matching parcelable is read from the bundle and turned into the model the
 * host's presenter expects. That model is handed to the presenter as the new selection with a TRUE
 * flag, and a success snackbar is shown for 5000. The request key is never read, so only
 * resultType decides which branch runs.
 */
package app.marketplace.sellerdetail;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.galnevik.android.R;
import com.galnevik.android.fragments.categories.ProductDetailClickAndBuyFragment;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.customer.CustomerInvoiceData;
import com.galnevik.android.model.customer.fastlane.PaymentSelection;
import com.galnevik.android.modules.myaccount.domain.entities.Address;
import com.galnevik.android.modules.myaccount.domain.entities.CreditCard;
import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData;

import app.di.AppUtils;
import app.ui.enums.SnackbarType;

import app.payment.model.StoredCardResponse;

public final class ClickAndBuyResultListener implements FragmentResultListener {

    /**
     * Host screen that supplies the context, content view, strings and presenter for every result
     * this listener handles.
     */
    public final ProductDetailClickAndBuyFragment fragment;
    public final int resultType;


    public ClickAndBuyResultListener(ProductDetailClickAndBuyFragment fragment, int resultType) {
        this.resultType = resultType;
        this.fragment = fragment;
    }

    // 0: address added, 1: card stored, otherwise: invoice data stored
    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        // The branch is chosen by the value given to the constructor, not by requestKey. A
        // listener built with 7 takes the invoice branch, just as one built with 2 would.
        switch (resultType) {
            case 0: {
                Address address = (Address) bundle.getParcelable("address");
                CustomerAddressModel addressModel = new CustomerAddressModel(address);
                AppUtils.showSnackbarSimple(fragment.getContext(), SnackbarType.SNACKBAR_SUCCESS,
                        fragment.getContentView(), fragment.getString(R.string.label_addressAdded), 5000);
                fragment.presenter2.updateShippingAddressSelected(addressModel, Boolean.TRUE);
                break;
            }
            case 1: {
                CreditCard creditCard = (CreditCard) bundle.getParcelable("credit_card");
                AppUtils.showSnackbarSimple(fragment.getContext(), SnackbarType.SNACKBAR_SUCCESS,
                        fragment.getContentView(), fragment.getString(R.string.label_cardStored), 5000);
                // Only the expiration date, id, first digits and last digits are copied from the
                // card into the stored-card response. No other card field is carried over.
                StoredCardResponse storedCard = new StoredCardResponse();
                storedCard.setExpirationDate(creditCard.getExpirationDate());
                storedCard.setId(creditCard.getId());
                storedCard.setFirstDigits(creditCard.getFirstDigits());
                storedCard.setLastDigits(creditCard.getLastDigits());
                fragment.presenter2.updatePaymentMethodSelected(new PaymentSelection(storedCard), Boolean.TRUE);
                break;
            }
            default: {
                InvoiceData invoiceData = (InvoiceData) bundle.getParcelable("invoice");
                // Invoice fields are passed to the constructor by position, in the order name, tax
                // id, address, street, number, city, municipality and post code. The id is not
                // part of the constructor, so it is set separately afterwards.
                CustomerInvoiceData invoice = new CustomerInvoiceData(invoiceData.getName(), invoiceData.getTaxId(),
                        invoiceData.getAddress(), invoiceData.getStreetAddress(), invoiceData.getStreetNumber(), invoiceData.getCity(),
                        invoiceData.getMunicipality(), invoiceData.getPostCode());
                invoice.setId(invoiceData.getId());
                // In this branch the presenter is updated before the snackbar is shown. The other
                // two branches do it in the opposite order.
                fragment.presenter2.updateInvoiceSelected(invoice, Boolean.TRUE);
                AppUtils.showSnackbarSimple(fragment.getContext(), SnackbarType.SNACKBAR_SUCCESS,
                        fragment.getContentView(), fragment.getString(R.string.label_invoiceDataStored), 5000);
                break;
            }
        }

    }

}
