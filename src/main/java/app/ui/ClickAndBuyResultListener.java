/*
 * Handles a fragment result for ClickAndBuyFragment by turning the parcelable in the bundle into
 * the model its presenter expects, then selecting that model. resultType, fixed at construction,
 * picks the branch: 0 reads "address", 1 reads "credit_card", and any other value reads "invoice".
 * Each branch also shows a success snackbar on the fragment's content view. The request key passed
 * to onFragmentResult is never read, so the branch depends only on resultType.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.di.AppUtils;
import app.ui.enums.SnackbarType;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.ClickAndBuyFragment;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.customer.CustomerInvoiceData;
import com.galnevik.android.model.customer.fastlane.PaymentSelection;
import com.galnevik.android.modules.myaccount.domain.entities.Address;
import com.galnevik.android.modules.myaccount.domain.entities.CreditCard;
import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData;

import app.payment.model.StoredCardResponse;

public final class ClickAndBuyResultListener implements FragmentResultListener {
    /**
     * Chooses the bundle key and the presenter call; every value other than 0 and 1 goes to the
     * invoice branch.
     */
    public final int resultType;
    public final ClickAndBuyFragment fragment;

    @Override
    public final void onFragmentResult(String s, Bundle bundle) {
        switch (resultType) {
            case 0:
                final ClickAndBuyFragment target1 = fragment;
                // The address is wrapped in a CustomerAddressModel and selected as the shipping
                // address, with true as the second argument.
                final Address address = (Address) bundle.getParcelable("address");
                final CustomerAddressModel model = new CustomerAddressModel(address);
                AppUtils.showSnackbarSimple(target1.getContext(), SnackbarType.SNACKBAR_SUCCESS, target1.getContentView(), target1.getString(R.string.label_addressAdded), 5000);
                target1.clickAndBuyPresenter.updateShippingAddressSelected(model, true);
                break;
            case 1:
                final ClickAndBuyFragment target = fragment;
                final CreditCard creditCard = (CreditCard) bundle.getParcelable("credit_card");
                AppUtils.showSnackbarSimple(target.getContext(), SnackbarType.SNACKBAR_SUCCESS, target.getContentView(), target.getString(R.string.label_cardStored), 5000);
                // Only the expiration date, id, first digits and last digits are copied from the
                // CreditCard, and the other StoredCardResponse fields are not set here. The bundle
                // must hold "credit_card", since its getters are called on the result.
                final StoredCardResponse cardResponse = new StoredCardResponse();
                cardResponse.setExpirationDate(creditCard.getExpirationDate());
                cardResponse.setId(creditCard.getId());
                cardResponse.setFirstDigits(creditCard.getFirstDigits());
                cardResponse.setLastDigits(creditCard.getLastDigits());
                target.clickAndBuyPresenter.updatePaymentMethodSelected(new PaymentSelection(cardResponse), true);
                break;
            default:
                final ClickAndBuyFragment fragment = this.fragment;
                final InvoiceData invoiceData = (InvoiceData)bundle.getParcelable("invoice");
                // InvoiceData is mapped field by field into CustomerInvoiceData in the constructor's
                // argument order.
                final CustomerInvoiceData customerInvoiceData = new CustomerInvoiceData(invoiceData.getName(), invoiceData.getTaxId(), invoiceData.getAddress(), invoiceData.getStreetAddress(), invoiceData.getStreetNumber(), invoiceData.getCity(), invoiceData.getMunicipality(), invoiceData.getPostCode());
                // The id is not among the constructor arguments, so it is copied here.
                customerInvoiceData.setId(invoiceData.getId());
                // Unlike the other branches, this one updates the presenter before showing the
                // snackbar.
                fragment.clickAndBuyPresenter.updateInvoiceSelected(customerInvoiceData, true);
                AppUtils.showSnackbarSimple(fragment.getContext(), SnackbarType.SNACKBAR_SUCCESS, fragment.getContentView(), fragment.getString(R.string.label_invoiceDataStored), 5000);
        }
    }

    public ClickAndBuyResultListener(ClickAndBuyFragment fragment, int resultType) {
        this.resultType = resultType;
        this.fragment = fragment;
    }
}
