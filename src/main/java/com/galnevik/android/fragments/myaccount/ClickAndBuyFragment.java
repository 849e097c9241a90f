/*
 * Screen for viewing and editing the customer's click-and-buy (fast lane) settings, driven by
 * ClickAndBuyPresenter. onStart requests the configuration for a numeric customer id. The
 * presenter's callbacks then post SwitchEvents, load the extra data and install the adapter into
 * the RecyclerView. Selections and add actions from the list are forwarded to the presenter, and
 * each one saves the scroll state first so the position can be restored when the adapter is
 * reloaded. Switching the feature on or off arrives as a FlagEvent on EventBus and is confirmed
 * through a modal whose answer comes back to onObjectReceived. The subscription lasts from onStart
 * to onStop.
 */
package com.galnevik.android.fragments.myaccount;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.fastlane.PaymentSelection;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.customer.CustomerInvoiceData;
import com.galnevik.android.model.customer.ClickAndBuyPresenter;
import com.galnevik.android.model.entities.GenericActionModel;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.EditAddressFragment;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddCardFragment;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.AddInvoiceDataFragment;

import app.payment.model.StoredCardResponse;

import app.action.AnalyticsTracker;

import toggles.SwitchEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.di.AppUtils;
import app.di.AppUtils2;

import app.events.FlagEvent;

import app.ui.ClickAndBuyResultListener;
import app.ui.ClickAndBuyInstructionsDialog;

import app.ui.enums.CheckoutStep;
import app.ui.enums.SnackbarType;

import app.checkout.CheckoutNavigator;
import app.interfaces.ClickAndBuyViewModelInterface;

import app.modal.BaseFragment;

import callbacks.ObjectListener;

import dialogs.DialogHelper;

public class ClickAndBuyFragment extends BaseFragment implements CheckoutNavigator, ClickAndBuyViewModelInterface, ObjectListener {

    public RecyclerView recyclerView;
    /**
     * Last layout-manager state of the list. It is saved before every presenter update and on
     * stop, and restored in onStart and after each adapter load.
     */
    public Parcelable recyclerState;
    public ClickAndBuyPresenter clickAndBuyPresenter;

    public final static int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked in onCreate, so once per fragment instance rather than on every return to the
        // screen.
        AnalyticsTracker.getInstance().trackScreen("Click and buy");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_click_and_buy, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setBottomNavEnabled(false);

        if (clickAndBuyPresenter == null) {
            // This fragment is passed in both listener positions, so the presenter's results come
            // back to the callbacks below.
            clickAndBuyPresenter = new ClickAndBuyPresenter(this, this, getContext(), false);
        }

        recyclerView = getView().findViewById(R.id.rvClickAndBuy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        AppUtils2.restoreScrollState(recyclerView, recyclerState);

        // Only a numeric id triggers the request. Example: "123" calls
        // getFastLaneConfiguration(123), while a non-numeric id sends nothing, and this method
        // then loads no adapter.
        String customerId = AppUtils.getCurrentCustomer().getCustomerId();
        if (AppUtils2.isNumeric(customerId)) {
            clickAndBuyPresenter.getFastLaneConfiguration(Integer.parseInt(customerId));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The state is saved and the SwitchEvent is posted before unregistering, matching the
        // order used in onStart.
        saveRecyclerState();
        EventBus.getDefault().post(new SwitchEvent(26, false));
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShippingAddressSelected(CustomerAddressModel selectedAddress) {
        saveRecyclerState();
        clickAndBuyPresenter.updateShippingAddressSelected(selectedAddress, false);
    }

    @Override
    public void onShippingMethodSelected(String shippingMethodCode) {
        saveRecyclerState();
        clickAndBuyPresenter.updateShippingMethodSelected(shippingMethodCode);
    }

    @Override
    public void onAddItemClicked(CheckoutStep checkoutStep) {
        // Each step opens its own dialog in the child manager and registers a result key on the
        // parent manager, with a ClickAndBuyResultListener index of 0, 1 or 2.
        if (checkoutStep.equals(CheckoutStep.ADDRESS)) {
            saveRecyclerState();
            EditAddressFragment newAddressFragment = new EditAddressFragment();
            // The address result listener is set on the parent manager with this fragment as
            // owner, while card and invoice use the view lifecycle.
            newAddressFragment.show(getChildFragmentManager(), "AddAddress");
            getParentFragmentManager().setFragmentResultListener("add_address_listener", this,
                    new ClickAndBuyResultListener(this, 0));
        } else if (checkoutStep.equals(CheckoutStep.PAYMENT)) {
            saveRecyclerState();
            AddCardFragment newCardFragment = new AddCardFragment();
            newCardFragment.show(getChildFragmentManager(), "AddCard");
            getParentFragmentManager().setFragmentResultListener("add_card_listener", getViewLifecycleOwner(),
                    new ClickAndBuyResultListener(this, 1));
        } else if (checkoutStep.equals(CheckoutStep.INVOICE)) {
            saveRecyclerState();
            AddInvoiceDataFragment newInvoiceFragment = new AddInvoiceDataFragment();
            newInvoiceFragment.show(getChildFragmentManager(), "AddInvoice");
            getParentFragmentManager().setFragmentResultListener("add_invoice_listener", getViewLifecycleOwner(),
                    new ClickAndBuyResultListener(this, 2));
        }
    }

    @Override
    public void onInvoiceSelected(CustomerInvoiceData selectedInvoice) {
        saveRecyclerState();
        clickAndBuyPresenter.updateInvoiceSelected(selectedInvoice, false);
    }

    @Override
    public void onPaymentMethodSelected(PaymentSelection paymentSelection) {
        saveRecyclerState();
        clickAndBuyPresenter.updatePaymentMethodSelected(paymentSelection, false);
    }

    /**
     * Runs on the main thread because it shows dialogs and snackbars. A true flag opens the terms
     * modal only when the presenter's configuration is valid; otherwise an error snackbar appears
     * and the switch is turned off with SwitchEvent 7. Any other flag disables the feature at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnableClickAndBuyEvent(FlagEvent flagEvent) {
        if (AppUtils.booleanOrFalse(flagEvent.flag)) {
            if (clickAndBuyPresenter.isValidFastLaneConfiguration()) {
                DialogHelper.showModal(getFragmentManager(), getString(R.string.label_terms), getString(R.string.label_clickAndBuy_modal_description), getString(R.string.label_clickAndBuy_modal_button), null, R.drawable.modal_click_and_buy, this);
            } else {
                AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_ERROR, getContentView(), getString(R.string.label_clickAndBuy_necessaryConfiguration), 5000);
                EventBus.getDefault().post(new SwitchEvent(7, false));
            }
        } else {
            setBottomNavEnabled(false);
            clickAndBuyPresenter.updateFastLaneConfiguration(false);
        }
    }

    @Override
    public void onSaveEnable() {
        saveRecyclerState();
        setBottomNavEnabled(false);
        clickAndBuyPresenter.updateFastLaneConfiguration(true);
    }

    @Override
    public void showMoreInfo(boolean clickToCallEnabled) {
        // The dialog is added to the child manager with container id 0, so no view holds it.
        // commitAllowingStateLoss lets it commit even after the state has been saved; any
        // exception is swallowed.
        Bundle instructionsBundle = new Bundle();
        instructionsBundle.putBoolean("isClickToCallEnabled", clickToCallEnabled);
        try {
            ClickAndBuyInstructionsDialog myClickAndBuyInstructionsDialog = new ClickAndBuyInstructionsDialog();
            myClickAndBuyInstructionsDialog.setArguments(instructionsBundle);
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(0, myClickAndBuyInstructionsDialog, "ClickAndBuyInstructions");
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public void onAdapterLoaded(String error, boolean success) {
        if (success) {
            recyclerView.setAdapter(clickAndBuyPresenter.getClickAndBuyAdapter());
            AppUtils2.restoreScrollState(recyclerView, recyclerState);
            EventBus.getDefault().post(new SwitchEvent(26, true));
        } else {
            showSnackbar(error, SnackbarType.SNACKBAR_ERROR, false);
        }
        setLoaderVisible(true);
    }

    @Override
    public void onFastLaneConfigResult(String error, boolean success) {
        // After a config load the switch follows the local configuration, the instructions dialog
        // opens if the customer is not registered, and the extra customer data is requested next.
        if (success) {
            EventBus.getDefault().post(new SwitchEvent(7, clickAndBuyPresenter.getLocalFastLaneConfiguration().isEnabled()));
            if (!clickAndBuyPresenter.isRegistered()) {
                showMoreInfo(false);
            }
            clickAndBuyPresenter.getCustomerGeneralExtraData();
        } else {
            showSnackbar(error, SnackbarType.SNACKBAR_ERROR, false);
            setLoaderVisible(true);
        }
    }

    @Override
    public void onUpdateConfigResult(String error, boolean success) {
        // A failed update of type 1 resets the switch to the local state. The save button is
        // disabled after a successful type-0 update or whenever the local config is enabled.
        // Example: type 1 fails with the local config enabled, so SwitchEvent(7, true) is posted
        // and the button is disabled.
        if (clickAndBuyPresenter.getUpdateConfigType() == 1 && !success) {
            EventBus.getDefault().post(new SwitchEvent(7, clickAndBuyPresenter.getLocalFastLaneConfiguration().isEnabled()));
        }
        if ((success && clickAndBuyPresenter.getUpdateConfigType() == 0) || clickAndBuyPresenter.getLocalFastLaneConfiguration().isEnabled()) {
            clickAndBuyPresenter.disableSaveConfigButton();
        }
        // The same error text is passed for both outcomes; only the snackbar type changes with
        // success.
        showSnackbar(error, success ? SnackbarType.SNACKBAR_SUCCESS : SnackbarType.SNACKBAR_ERROR, false);
        setLoaderVisible(true);
    }

    public void saveRecyclerState() {
        // Before onStart, or without a layout manager, the previously saved state is kept.
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerState = recyclerView.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public void onObjectReceived(Object object) {
        saveRecyclerState();
        if (object instanceof GenericActionModel) {
            GenericActionModel genericAction = (GenericActionModel) object;
            if (genericAction.getGenericObject() instanceof StoredCardResponse) {
                AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_SUCCESS, getContentView(), getString(R.string.label_cardStored), 5000);
                clickAndBuyPresenter.updatePaymentMethodSelected(new PaymentSelection((StoredCardResponse) genericAction.getGenericObject()), true);
            }
        } else if (object instanceof String) {
            switch (((String) object)) {
                case "close":
                    EventBus.getDefault().post(new SwitchEvent(7, false));
                    break;
                case "clickAndBuy":
                    setBottomNavEnabled(false);
                    clickAndBuyPresenter.updateFastLaneConfiguration(false);
                    break;
            }
        }
    }
}
