/*
 * Shows the one-step purchase setup screen, whose RecyclerView of payment, shipping and invoice
 * choices gets its adapter from ClickAndBuyPresenter. onStart creates the presenter once, sets up
 * the header and list, and requests the fast-lane configuration when the customer id is numeric.
 * Results come back through the view-model callbacks, which attach the adapter, show snackbars or
 * navigate back. Each selection callback saves the scroll position before forwarding to the
 * presenter, so the position can be restored when the adapter is next attached. SwitchEvent posts
 * on EventBus broadcast the loaded and enabled states.
 */
package com.galnevik.android.fragments.categories;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.ClickAndBuyPresenter;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.customer.CustomerInvoiceData;
import com.galnevik.android.model.customer.fastlane.PaymentSelection;
import com.galnevik.android.model.entities.GenericActionModel;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddCardFragment;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddInvoiceDataFragment;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.EditAddressFragment;

import toggles.SwitchEvent;

import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.NavigationEvent;
import app.events.TextSourceEvent;
import app.marketplace.sellerdetail.ClickAndBuyResultListener;
import app.modal.BaseFragment;
import app.ui.ClickAndBuyInstructionsDialog;
import app.ui.enums.CheckoutStep;
import app.ui.enums.SnackbarType;

import callbacks.ObjectListener;

import app.payment.model.StoredCardResponse;

import org.greenrobot.eventbus.EventBus;

import app.checkout.CheckoutNavigator;
import app.interfaces.ClickAndBuyViewModelInterface;

public class ProductDetailClickAndBuyFragment extends BaseFragment implements CheckoutNavigator, ClickAndBuyViewModelInterface, ObjectListener {
    /**
     * The presenter is created once per fragment instance, so it outlives view recreation.
     */
    public ClickAndBuyPresenter presenter2;
    public RecyclerView clickAndBuyList;
    /**
     * saveListState writes this before any action that can change the list; it is read whenever
     * the adapter is attached.
     */
    public Parcelable listState;

    /**
     * This is used as the container view id in showMoreInfo, so the added fragment is not placed
     * in any container view.
     */
    public final static int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_product_detail_click_and_buy, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        setBottomNavEnabled(true);

        if (presenter2 == null) {
            presenter2 = new ClickAndBuyPresenter(this, this, getContext(), true);
        }

        View headerView = getView().findViewById(R.id.headerProductDetailClickAndCompra);
        headerView.findViewById(R.id.ivHeaderGeneralRightIcon).setVisibility(View.GONE);
        headerView.findViewById(R.id.llHeaderGeneralAlertContainer).setVisibility(View.INVISIBLE);

        ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setMaxLines(1);
        ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setEllipsize(TextUtils.TruncateAt.END);

        ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getContext().getString(R.string.label_myAccountClickAndBuy));

        // Setup back toolbar here
        setupBackToolbar((Toolbar) getView().findViewById(R.id.tbHeader), NavigationEvent.BACK);

        this.clickAndBuyList = (RecyclerView) getView().findViewById(R.id.rvClickAndBuy);
        this.clickAndBuyList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) this.clickAndBuyList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Restores the position saved by saveListState; it has effect only once the presenter's
        // adapter is attached in onAdapterLoaded.
        AppUtils2.restoreScrollState(this.clickAndBuyList, listState);

        // Only a numeric id triggers the request; otherwise no adapter is attached in this start.
        // A numeric id beyond int range makes parseInt throw NumberFormatException.
        String customerId = AppUtils.getCurrentCustomer().getCustomerId();
        if (AppUtils2.isNumeric(customerId))
            presenter2.getFastLaneConfiguration(Integer.parseInt(customerId));
    }

    @Override
    public void onStop() {
        super.onStop();
        saveListState();

        // Posts the same event type as onAdapterLoaded with false, pairing with the true
        // posted after a successful load.
        EventBus.getDefault().post(new SwitchEvent(26, false));
    }

    @Override
    public void onAdapterLoaded(String message, boolean validated) {
        if (validated) {
            // The adapter is attached only on success, and the saved scroll position is reapplied
            // right after.
            this.clickAndBuyList.setAdapter(presenter2.getClickAndBuyAdapter());
            AppUtils2.restoreScrollState(this.clickAndBuyList, listState);
            EventBus.getDefault().post(new SwitchEvent(26, true));
        } else {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
        }

        // This runs after both outcomes.
        setLoaderVisible(true);
    }

    @Override
    public void onUpdateConfigResult(String message, boolean validated) {
        // A failed update of type 1 re-posts the locally held enabled flag.
        if (presenter2.getUpdateConfigType() == 1 && !validated) {
            EventBus.getDefault().post(new SwitchEvent(7, presenter2.getLocalFastLaneConfiguration().isEnabled()));
        }

        // For example, type 0 with validated true navigates back, and so does any result while the
        // local configuration is enabled. Type 1 with validated true and the configuration
        // disabled reaches the success snackbar below. The message is posted sticky so a
        // subscriber that registers after goBack still receives it.
        if ((validated && presenter2.getUpdateConfigType() == 0) || presenter2.getLocalFastLaneConfiguration().isEnabled()) {
            presenter2.disableSaveConfigButton();
            EventBus.getDefault().postSticky(new TextSourceEvent(SnackbarType.SNACKBAR_SUCCESS, message));
            goBack();
            setLoaderVisible(true);
            return;
        }

        showSnackbar(message, validated ? SnackbarType.SNACKBAR_SUCCESS : SnackbarType.SNACKBAR_ERROR, false);
        setLoaderVisible(true);
    }

    public void saveListState() {
        // Both checks guard calls made before onStart has found the list or set its layout
        // manager.
        if (clickAndBuyList != null) {
            if (clickAndBuyList.getLayoutManager() != null) {
                listState = clickAndBuyList.getLayoutManager().onSaveInstanceState();
            }
        }
    }

    @Override
    public void onObjectReceived(Object object) {
        saveListState();

        if (object instanceof GenericActionModel) {
            GenericActionModel model = (GenericActionModel) object;
            if (model.getGenericObject() instanceof StoredCardResponse) {
                AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_SUCCESS, getContentView(), getString(R.string.label_cardStored), 5000);
                presenter2.updatePaymentMethodSelected(new PaymentSelection((StoredCardResponse) model.getGenericObject()), true);
            }
        } else if (object instanceof String) {
            switch ((String) object) {
                case "close":
                    EventBus.getDefault().post(new SwitchEvent(7, false));
                    break;
                case "clickAndBuy":
                    setLoaderVisible(true);
                    presenter2.updateFastLaneConfiguration(false);
                    break;
            }
        }
    }

    @Override
    public void onPaymentMethodSelected(PaymentSelection paymentSelection) {
        // The same pattern applies to every selection callback: save the position, then forward
        // with the flag false where the presenter takes one.
        saveListState();
        presenter2.updatePaymentMethodSelected(paymentSelection, false);
    }

    @Override
    public void onShippingAddressSelected(CustomerAddressModel customerAddressModel) {
        saveListState();
        presenter2.updateShippingAddressSelected(customerAddressModel, false);
    }

    @Override
    public void onShippingMethodSelected(String shippingMethod) {
        saveListState();
        presenter2.updateShippingMethodSelected(shippingMethod);
    }

    @Override
    public void onInvoiceSelected(CustomerInvoiceData customerInvoiceData) {
        saveListState();
        presenter2.updateInvoiceSelected(customerInvoiceData, false);
    }

    @Override
    public void onSaveEnable() {
        saveListState();
        setBottomNavEnabled(true);
        // Passes true, while the "clickAndBuy" string in onObjectReceived passes false.
        presenter2.updateFastLaneConfiguration(true);
    }

    @Override
    public void onAddItemClicked(CheckoutStep step) {
        // A null step throws NullPointerException here, and any step other than these three does
        // nothing.
        if (step.equals(CheckoutStep.ADDRESS)) {
            saveListState();
            new EditAddressFragment().show(getChildFragmentManager(), "AddAddress");

            // The address result is listened for on the parent manager with this fragment as
            // owner, unlike card and invoice, which use the view lifecycle.
            getParentFragmentManager().setFragmentResultListener("add_address_listener", this, new ClickAndBuyResultListener(this, 0));
        } else if (step.equals(CheckoutStep.PAYMENT)) {
            saveListState();
            new AddCardFragment().show(getChildFragmentManager(), "AddCard");

            // Setting a listener again for the same key replaces the previous one, so repeated
            // taps do not stack listeners.
            getParentFragmentManager().setFragmentResultListener("add_card_listener", getViewLifecycleOwner(), new ClickAndBuyResultListener(this, 1));
        } else if (step.equals(CheckoutStep.INVOICE)) {
            saveListState();
            new AddInvoiceDataFragment().show(getChildFragmentManager(), "AddInvoice");

            getParentFragmentManager().setFragmentResultListener("add_invoice_listener", getViewLifecycleOwner(), new ClickAndBuyResultListener(this, 2));
        }
    }

    @Override
    public void onFastLaneConfigResult(String message, boolean validated) {
        if (validated) {
            // On success the enabled flag is broadcast and extra customer data is requested. An
            // unregistered customer also gets the instructions with eligible set to false. The
            // loader call is made only on failure.
            EventBus.getDefault().post(new SwitchEvent(7, presenter2.getLocalFastLaneConfiguration().isEnabled()));
            if (!presenter2.isRegistered()) {
                showMoreInfo(false);
            }

            presenter2.getCustomerGeneralExtraData();
        } else {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
            setLoaderVisible(true);
        }
    }


    @Override
    public void showMoreInfo(boolean eligible) {
        Bundle args = new Bundle();
        args.putBoolean("isClickToCallEnabled", eligible);

        try {
            Fragment fragment = new ClickAndBuyInstructionsDialog();
            fragment.setArguments(args);

            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(DEFAULT_VALUE, fragment, "ClickAndBuyInstructions");
            transaction.commitAllowingStateLoss();

        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }
    }
}
