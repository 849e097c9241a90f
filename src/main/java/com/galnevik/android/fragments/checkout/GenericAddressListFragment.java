/*
 * Shows the customer's saved addresses and handles choosing or adding one. onStart reads the
 * arguments, may jump to the store-pickup screen, sets up the toolbar and list, and asks
 * CustomerAddressManager for all addresses. onAddressesLoaded then installs the adapter the
 * manager builds. Adding an address may pass an OTP check in onOtpResult before
 * EditAddressFragment opens, and when that form reports back onCompleted reloads the list.
 * onStorePickupSelected sets the chosen address as the checkout's shipping info and goes back, and
 * when refreshCheckout was requested onDestroy posts a PaymentUpdateEvent on EventBus.
 */
package com.galnevik.android.fragments.checkout;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CustomerAddressManager;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.customer.otp.OtpOptions;
import com.galnevik.android.model.customer.otp.OtpManager;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.EditAddressFragment;
import com.galnevik.android.modules.otp.presentation.business.OtpOrigin;
import com.galnevik.android.views.BaseActivity;

import app.action.CheckoutEvent;
import app.action.CheckoutEventData;
import app.action.AnalyticsTracker;

import java.util.List;

import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.StoreSessionCache;

import app.adapters2.CheckoutAddressAdapter;

import app.events.PaymentUpdateEvent;
import app.events.TextSourceEvent;

import listeners.AddressListener;

import app.ui.enums.SnackbarType;
import app.ui.enums.ScreenName;

import app.modal.BaseFragment;
import app.modal.FragmentClickListener;

import callbacks.ResultBinder;
import callbacks.RequestAddressViewModelInterface;
import callbacks.ObjectListener;
import callbacks.VoidListener;

import app.coroutines.CoroutineUtils;
import dialogs.DialogHelper;

import otp.OtpViewModelInterface;

import session.CheckoutSession;
import app.checkout3.ShippingInfo;
import helpers.AddressHelper;

import org.greenrobot.eventbus.EventBus;

public class GenericAddressListFragment extends BaseFragment implements VoidListener, AddressListener, RequestAddressViewModelInterface, ObjectListener, ResultBinder, OtpViewModelInterface {
    public static final int ZERO_INDEX = 0;
    public OtpManager otpHelper;
    public RecyclerView addressList;
    public LinearLayoutManager layoutManager;
    public CustomerAddressManager addressPresenter;
    public List addresses;
    /**
     * Points to this fragment itself; set in onStart and handed to the manager when it builds the
     * adapter.
     */
    public GenericAddressListFragment listFragment;
    /**
     * When this is "MyOrderDetailFragment", the create-address analytics event is skipped.
     */
    public String fragmentType = "";
    public int addressId = 0;
    public boolean storePickupEnabled = false;
    /**
     * Set when onStart jumps to the store-pickup screen, so the next onStart goes back instead of
     * jumping again.
     */
    public boolean pickupPending = false;
    public Parcelable listState;
    public Boolean goToStorePickup = false;
    public Boolean refreshCheckout = false;

    @Override
    public final void onResultReady(TextSourceEvent source) {
        AppUtils.showSnackbarSimple(getContext(),
                source.source,
                getContentView(),
                source.getText(),
                5000);
    }

    @Override
    public final void onOtpResult(boolean success, String message, boolean show, OtpOptions optionType, boolean isResend) {
        // The progress dialog opened by openNewAddress is closed on every result, whether it
        // succeeded or failed.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }

        if (!success) {
            showSnackbar(message, SnackbarType.SNACKBAR_ERROR, false);
            return;
        }

        // The OTP dialog opens only for CREATE_SHIPPING_ADDRESS and only while the fragment is
        // added. The otp_listener set in onViewCreated then opens the form.
        if (show) {
            if (isAdded() && optionType == OtpOptions.CREATE_SHIPPING_ADDRESS) {
                DialogHelper.showOtpDialog(getChildFragmentManager(), OtpOrigin.FROM_SHIPPING_METHOD);
            }
        } else {
            // With no OTP step needed, the address form opens straight away.
            if (optionType == OtpOptions.CREATE_SHIPPING_ADDRESS) {
                openAddAddressForm();
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (otpHelper == null) {
            otpHelper = new OtpManager(this);
        }
        // The activity sends its data to this fragment; onDestroy clears the reference so the
        // activity does not keep a destroyed fragment.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dataListener = this;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dataListener = null;
        }
        // Posting the event lets the checkout refresh its payment data after the address list
        // closes.
        if (refreshCheckout) {
            EventBus.getDefault().post(new PaymentUpdateEvent());
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        System.gc();
    }

    @Override
    public final void onStart() {
        super.onStart();
        addressPresenter = new CustomerAddressManager(this);
        if (getArguments() != null) {
            // Missing arguments fall back to 0, "" and false.
            addressId = getArguments().getInt("idAddress", 0);
            fragmentType = getArguments().getString("FragmentType", "");
            storePickupEnabled = getArguments().getBoolean("storePickupEnabled", false);
            goToStorePickup = getArguments().getBoolean("goToStorePickup", false);
            refreshCheckout = getArguments().getBoolean("refreshCheckout", false);
            getArguments().getString("title", "");
        }
        // The arguments are read again on every start, so goToStorePickup stays true. On the first
        // start pickupPending is set and the screen navigates to store pickup; on the return start
        // pickupPending is checked first, so goBack runs instead of a second jump.
        if (pickupPending && getActivity() != null) {
            goBack();

        } else if (goToStorePickup) {
            pickupPending = true;
            ((BaseActivity) getActivity()).navigateTo(null, ScreenName.PICKUP_STORE_MAIN);
        }

        listFragment = this;
        // parentFragment later serves as the retry VoidListener for showLoadError in
        // onAddressesLoaded, which ends up in onCompleted.
        parentFragment = this;
        ((Toolbar) getView().findViewById(R.id.toolbar))
                .setNavigationOnClickListener(new FragmentClickListener(this, 17));
        layoutManager = new LinearLayoutManager(getContext());
        addressList = getView().findViewById(R.id.rvCheckoutShipping);
        addressList.setLayoutManager(layoutManager);
        setBottomNavEnabled(true);
        // The list is filled in onAddressesLoaded from the manager's model list.
        addressPresenter.requestAllAddress();
        AnalyticsTracker.getInstance().trackScreen("Address List");
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (addressList != null) {
            // Saved so that onAddressesLoaded can restore the scroll position after setting the
            // adapter.
            listState = addressList.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The listener is tied to the view lifecycle, so the framework removes it when the view is
        // destroyed.
        super.onViewCreated(view, savedInstanceState);
        // Open the address form once the OTP dialog reports back
        getParentFragmentManager().setFragmentResultListener("otp_listener", getViewLifecycleOwner(), (requestKey, result) -> {
            openAddAddressForm();
        });
    }

    @Override
    public final void onCompleted() {
        // This also runs as the retry after a load error, and it reloads the whole list.
        setBottomNavEnabled(true);
        addressPresenter.requestAllAddress();
    }

    /**
     * The add button's first step: the progress dialog shows while the OTP check runs; its answer
     * (onOtpResult) closes it and opens the OTP dialog or the address form.
     */
    public final void openNewAddress() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog(null);
        }
    }

    public final void openAddAddressForm() {
        // Opened from order details, the form is not tracked as a checkout event.
        if (!fragmentType.equalsIgnoreCase("MyOrderDetailFragment")) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            CheckoutEventData event = new CheckoutEventData();
            event.action = CheckoutEvent.CreateShippingAddress;
            tracker.track(event);
        }
        final EditAddressFragment dialog = new EditAddressFragment();
        dialog.show(getChildFragmentManager(), "AddAddress");
        // Registering again for the same key replaces the earlier listener. When the form sets its
        // result, onCompleted reloads the addresses.
        getParentFragmentManager().setFragmentResultListener("add_address_listener", this, (requestKey, result) -> {
            onCompleted();
        });
    }

    @Override
    public final void onObjectReceived(Object data) {
        if (data instanceof String && getActivity() != null) {
            goBack();
        }
    }

    public final void onAddressesLoaded(String message, boolean success) {
        // Results that arrive when the fragment cannot navigate are dropped.
        if (!isReadyForNavigation()) {
            return;
        }
        setLoaderVisible(false);
        if (success) {
            addresses = addressPresenter.getCustomerAddressModelList();
            // An empty list and a filled list use different adapter builders. If a builder returns
            // null, the current adapter stays in place.
            if (addressPresenter.getCustomerAddressModelList().isEmpty()) {
                CheckoutAddressAdapter adapter = addressPresenter.populateInfoEmpty(listFragment, addressId, fragmentType, storePickupEnabled);
                if (adapter != null) {
                    addressList.setAdapter(adapter);
                }
            } else {
                CheckoutAddressAdapter adapter = addressPresenter.populateInfo(listFragment, addressId, fragmentType, storePickupEnabled);
                if (adapter != null) {
                    addressList.setAdapter(adapter);
                }
            }
            // The scroll state is restored only after the new adapter is set.
            AppUtils2.restoreScrollState(addressList, listState);
            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            CheckoutEventData event = new CheckoutEventData();
            event.action = CheckoutEvent.SaveShippingAddress;
            tracker.track(event);

        } else if (message.isEmpty()) {
            ((BaseActivity) getActivity()).showLoadError((VoidListener) parentFragment);
        } else {
            ((BaseActivity) getActivity()).showSnackBar(getView(), message);
        }
    }

    public final void onStorePickupSelected(CustomerAddressModel address) {
        ((CheckoutMainFragment) ((BaseActivity) getActivity()).serviceHandler).updateShippingAddress(address);
        // Clears any pickup store on the cached order along with setting the address.
        StoreSessionCache.getInstance().getOrderModel().setPickupStoreId(null);

        ShippingInfo shippingInfo = new ShippingInfo(address.getId(),
                AddressHelper.getAddressName(address),
                AddressHelper.formatAddress(address, false),
                false);
        CheckoutSession.setShippingInfo(shippingInfo);
        // The result carries an empty bundle; the chosen address travels in
        // CheckoutSession's shippingInfo set just above.
        getParentFragmentManager().setFragmentResult("ADDRESS_RESULT", Bundle.EMPTY);
        goBack();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nd_fragment_checkout_address_list, container, false);
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
