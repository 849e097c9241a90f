package checkout;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.Observer;

import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.customer.CustomerInvoiceData;
import com.galnevik.android.modules.myaccount.domain.entities.Address;
import com.galnevik.android.modules.myaccount.domain.entities.InvoiceData;

import app.adapters2.CheckoutItemsAdapter;
import app.pricing.Coupon;
import order.OrderReceiverDataModel;

/**
 * The checkout screen's answers from the dialogs it opens and from the state it observes, one kind
 * each: 1 an address added (checkout's and the order's), 2 an address updated, 3 the OTP
 * answered, 4 the order receiver changed, 5 an invoice added (checkout's and the order's), 6 a
 * coupon chosen.
 */
public final class CheckoutResultListener implements FragmentResultListener, Observer<Object> {

    private final CheckoutMainFragment fragment;
    private final int kind;

    public CheckoutResultListener(CheckoutMainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        switch (kind) {
            case 1:
                // The address added is checkout's and the order's, as one chosen from the list.
                fragment.updateShippingAddress(new CustomerAddressModel((Address) result.getParcelable("address")));
                break;
            case 3:
                // The OTP screen answers only once the code is valid, so the guarded action runs.
                fragment.onOtpResult(true, "", false, fragment.otpOrigin, true);
                break;
            case 5:
                // The invoice data added is the customer's, checkout's and the order's.
                InvoiceData invoiceData = (InvoiceData) result.getParcelable("invoice");
                CustomerInvoiceData invoice = new CustomerInvoiceData(invoiceData.getName(), invoiceData.getTaxId(),
                        invoiceData.getAddress(), invoiceData.getStreetAddress(), invoiceData.getStreetNumber(),
                        invoiceData.getCity(), invoiceData.getMunicipality(), invoiceData.getPostCode());
                invoice.setId(invoiceData.getId());
                fragment.orderPresenter.getInvoiceDataModels().add(invoice);
                fragment.saveInvoiceAddress(invoice, true);
                break;
            default:
                // An updated address changes the order: it is loaded again.
                fragment.clearCheckoutItems(true);
                fragment.onCompleted();
                break;
        }
    }

    @Override
    public void onChanged(Object value) {
        if (kind == 4) {
            CheckoutItemsAdapter adapter = fragment.checkoutAdapter;
            if (adapter != null && value instanceof OrderReceiverDataModel) {
                adapter.selectedShipping = (OrderReceiverDataModel) value;
                adapter.notifyDataSetChanged();
            }
        } else if (kind == 6) {
            if (value instanceof Coupon) {
                // A blank code goes to the server too, which refuses it as it refuses an unknown one.
                String code = ((Coupon) value).getCode();
                if (code != null) {
                    fragment.applyCoupon(code);
                }
            }
        }
    }
}
