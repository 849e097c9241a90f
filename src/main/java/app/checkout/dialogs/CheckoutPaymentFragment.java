package app.checkout.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.checkout.OrderMainPresenter;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.store.form.ValidationDescription;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapters2.AddressPickerAdapter;
import app.config.PaymentMethodNames;
import app.contracts.CheckoutViewContract;
import app.di.FormViewBuilder;
import app.di.StoreSessionCache;
import app.events.BaseEvent;
import app.events.PaymentUpdateEvent;
import app.form.FormDataCallback;
import app.form.ServiceError;
import app.modal.BaseBottomSheet;
import callbacks.BooleanListener;
import callbacks.FlagListener;
import helpers.AddressHelper;
import listeners.VariationListener;
import maps.MapFactory;

/**
 * The payment form of one payment method, opened as a sheet from checkout, the payment methods
 * list and the cards list with the method's key, title and grouping in its arguments. It sets the
 * method on the order, loads the method's form from the store (with the customer's billing address
 * for gateway methods, and the bank list for PSE), checks the form with the form's own rules and
 * then sends the card: its BIN for the installments, the installment quantity, and the card
 * itself when the order asks for it. A successful payment step refreshes checkout, returns to it
 * from a payment methods list and closes the sheet; every error is shown in the sheet.
 */
public class CheckoutPaymentFragment extends BaseBottomSheet implements CheckoutViewContract, VariationListener,
        BooleanListener, FormDataCallback, FlagListener {

    /** The sheet's own snackbar container, where its snackbars are shown over the sheet. */
    public View fragment;
    public View rootView;
    public OrderMainPresenter paymentManager;
    public LinearLayout formContainer;
    public ProgressBar loader;
    public TextView billingAddressText;
    public RecyclerView billingAddressList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_checkout_payment, container, false);
        fragment = rootView.findViewById(R.id.clSnackBarContainer);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        paymentManager = new OrderMainPresenter(this, getContext(), getArguments());

        ((TextView) view.findViewById(R.id.tvPaymentFormTitle)).setText(paymentManager.getPaymentTitle());
        view.findViewById(R.id.ivPaymentFormClose).setOnClickListener(v -> closeSheet());
        view.findViewById(R.id.btnPaymentFormContinue).setOnClickListener(v -> submitPayment());
        formContainer = view.findViewById(R.id.llPaymentForm);
        loader = view.findViewById(R.id.pbPaymentForm);
        billingAddressText = view.findViewById(R.id.tvPaymentFormBillingAddress);
        billingAddressList = view.findViewById(R.id.rvPaymentFormBillingAddresses);
        billingAddressList.setLayoutManager(new LinearLayoutManager(getContext()));
        view.findViewById(R.id.llPaymentFormBillingAddress).setVisibility(View.GONE);
        view.findViewById(R.id.llPaymentFormBillingAddress).setOnClickListener(v -> toggleBillingAddresses());

        // The method is set on the order first; its reply loads the billing address and the form.
        setLoaderVisible(true);
        paymentManager.setPaymentMethod(fragment);
    }

    public final void setLoaderVisible(boolean visible) {
        if (loader != null) {
            loader.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFormLoaded(String message, boolean success) {
        if (!isFragmentActive()) {
            return;
        }
        setLoaderVisible(false);
        if (!success) {
            showSnackbarError(fragment, message);
            return;
        }
        FormViewBuilder formBuilder = paymentManager.getLoadFormsUtils();
        formContainer.removeAllViews();
        formBuilder.buildForm(getContext(), formContainer, FormViewBuilder.defaultMode);
        paymentManager.setPaymentDataUtils(this, this);

        // Gateway methods bill to an address of the customer, the default billing one at first.
        if (PaymentMethodNames.paymentGatewayNames.contains(paymentManager.getPaymentKey())
                && paymentManager.getListCustomerAddress() != null) {
            rootView.findViewById(R.id.llPaymentFormBillingAddress).setVisibility(View.VISIBLE);
            billingAddressText.setText(AddressHelper.formatAddress(paymentManager.getBillingAddress(), true));
            billingAddressList.setAdapter(new AddressPickerAdapter(paymentManager.getListCustomerAddress(), billingAddressText, this));
        }
        if (paymentManager.getPaymentKey().equalsIgnoreCase("PSE_HostedPaymentPage")) {
            setLoaderVisible(true);
            paymentManager.getBankListPse();
        }
    }

    @Override
    public void onBankListLoaded(String message, boolean success) {
        if (!isFragmentActive()) {
            return;
        }
        setLoaderVisible(false);
        if (success) {
            FormViewBuilder formBuilder = paymentManager.getLoadFormsUtils();
            formBuilder.setChoiceOptions(formBuilder.getFieldNameForDataProvider("bankList"), paymentManager.getMapBankList());
        } else {
            showSnackbarError(fragment, message);
        }
    }

    /**
     * Card methods send the card's BIN, which answers the installments; other methods keep the
     * form's values in the session for the order and are done.
     */
    public final void submitPayment() {
        FormViewBuilder formBuilder = paymentManager.getLoadFormsUtils();
        if (formBuilder == null) {
            return;
        }
        // The form's own rules (card number, expiry, code, required fields): as the app's other
        // forms do, one modal lists every failing field.
        // The card number's field has only its mask watcher (the form builder gives it no value
        // watcher): its digits go to the form here.
        View cardField = (View) formBuilder.fieldViews.get("cardNumber");
        if (cardField != null) {
            formBuilder.formValues.setValueForField("cardNumber", ((com.google.android.material.textfield.TextInputLayout) cardField.findViewById(R.id.tilGeneral)).getEditText().getText().toString());
        }
        List errors = formBuilder.validateAll();
        if (!errors.isEmpty()) {
            String message = getString(R.string.label_youHaveErrors);
            for (Object error : errors) {
                ValidationDescription description = (ValidationDescription) error;
                message += formBuilder.buildErrorMessage(description.fieldName, description.error);
            }
            dialogs.DialogHelper.showModal(getActivity().getSupportFragmentManager(), "", message, getString(R.string.label_accept), "", R.drawable.modal_error, null);
            return;
        }
        paymentManager.setPaymentDataUtils(this, this);
        setLoaderVisible(true);
        if (PaymentMethodNames.creditCardKeys.contains(paymentManager.getPaymentKey())) {
            paymentManager.setCardMetadata(formBuilder.getTextValue("cardNumber"));
        } else {
            StoreSessionCache.getInstance().getRegionMap().putAll(formBuilder.formValues.asDictionary());
            onPaymentResult("", true);
        }
    }

    @Override
    public void onInstallmentsResult(String message, boolean success) {
        if (!isFragmentActive()) {
            return;
        }
        if (success) {
            paymentManager.setInstallments();
        } else {
            setLoaderVisible(false);
            showSnackbarError(fragment, message);
        }
    }

    @Override
    public void onPaymentResult(String message, boolean success) {
        if (!isFragmentActive()) {
            return;
        }
        setLoaderVisible(false);
        if (success) {
            // Checkout places the order with the billing address picked here (or the default one).
            PaymentUpdateEvent update = new PaymentUpdateEvent();
            update.billingAddress = paymentManager.getBillingAddress();
            EventBus.getDefault().postSticky(update);
            // Opened from a payment methods list, not from checkout: the list goes back to checkout
            // (its goToCheckout), a grouped list and the list under it both.
            if (!"CheckoutMainFragment".equals(paymentManager.getSource())) {
                for (int lists = paymentManager.getPaymentGrouped() ? 2 : 1; lists > 0; lists--) {
                    EventBus.getDefault().postSticky(new BaseEvent() { });
                }
            }
            closeSheet();
        } else {
            showSnackbarError(fragment, message);
        }
    }

    public final void toggleBillingAddresses() {
        billingAddressList.setVisibility(billingAddressList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** A billing address picked from the list replaces the one the order bills to. */
    public final void onAddressSelected(CustomerAddressModel address, TextView titleView) {
        paymentManager.setBillingAddress(address);
        titleView.setText(AddressHelper.formatAddress(address, true));
        billingAddressList.setVisibility(View.GONE);
    }

    /** The camera permission result, asked for by the card field's scan icon. */
    @Override
    public void onToggled(boolean granted) {
        if (!granted && isFragmentActive()) {
            showSnackbarError(fragment, getString(R.string.label_permission_snack_description));
        }
    }

    /**
     * The card was tokenized: as checkout's own tokenizer answer does, the session's payment data
     * becomes the card's token and security code (not its number), with the card's summary that
     * checkout shows as its card row.
     */
    @Override
    public void onMapLoaded(Map map) {
        HashMap card = MapFactory.singleEntry("cardToken", map.get("token_id"));
        card.put("cvv", paymentManager.getLoadFormsUtils().formValues.getValueForField("cvv"));
        card.put("cardExtraData", paymentManager.getPaymentDataUtils().buildCardData());
        StoreSessionCache.getInstance().regionMap = card;
        onPaymentResult("", true);
    }

    /** The card was refused: the first error's message is shown. */
    @Override
    public void onListLoaded(ArrayList errors) {
        String message = "";
        if (errors != null && !errors.isEmpty() && errors.get(0) instanceof ServiceError) {
            message = ((ServiceError) errors.get(0)).message;
        }
        onPaymentResult(message, false);
    }

    @Override
    public void onError(Exception exception) {
        String message = exception.getLocalizedMessage();
        onPaymentResult(message == null ? "" : message, false);
    }

    /** The card data helper takes this sheet as its flag listener but reports no flag to it. */
    @Override
    public void onFlagChanged(String name, boolean flag) {
    }
}
