/*
 * Shows the checkout shipping block: the delivery address or pickup store, a home/store toggle,
 * and an order-receiver button. The constructor sets the toggle's state and listeners from
 * enableReceiver and pickupSelected. bindReceiver sets the receiver label from the receiver data.
 * onClick routes taps by view id to the checkout fragment, either opening the address list,
 * starting the OTP step for creating a shipping address, or going to the pickup store screen; any
 * exception during a click is logged and swallowed.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ClickDispatcher;
import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.customer.otp.OtpOptions;
import receiver.OrderReceiverType;
import app.events.AddressUpdatedEvent;
import helpers.AddressHelper;
import listeners.CheckoutListener;
import order.OrderReceiverDataModel;
import app.ui.enums.ScreenName;

public final class ShippingAddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final static int DEFAULT_VALUE = 0;

    public final TextView addressText, storeDescriptionText, whoReceiveText;

    public final LinearLayout shippingAddressContainer;

    public final ImageView addressIcon, addAddressIcon;

    public final CheckoutListener checkoutFragment;

    /**
     * Checked with AddressHelper.isValidAddress when the address area is tapped, and passed to the
     * address list.
     */
    public CustomerAddressModel address;

    /**
     * Fixed per holder: pickupSelected lets an address tap proceed without a valid address, and
     * readOnly sends that tap to the OTP step instead of the list.
     */
    public final boolean pickupSelected, readOnly;

    public final Button storeButton, receiverButton;

    public final View rootView;

    public final Context context;

    public final Group receiverGroup;

    public ShippingAddressViewHolder(final Context context, final Boolean enableReceiver,
                                     final boolean pickupSelected, final boolean readOnly,
                                     final CheckoutListener checkoutFragment, final View rootView) {
        super(rootView);

        this.context = context;
        this.checkoutFragment = checkoutFragment;
        this.pickupSelected = pickupSelected;
        this.readOnly = readOnly;
        this.rootView = rootView;

        this.shippingAddressContainer = rootView.findViewById(R.id.llShippingAddress);
        this.addressText = rootView.findViewById(R.id.tvAddress);
        this.storeDescriptionText = rootView.findViewById(R.id.tvStoreDescription);
        this.addressIcon = rootView.findViewById(R.id.ivAddress);
        this.addAddressIcon = rootView.findViewById(R.id.ivAddShippingAddress);

        final ImageView addShipping = rootView.findViewById(R.id.ivAddShipping);
        final LinearLayout receiverComponent = rootView.findViewById(R.id.llShippingComponent);
        receiverComponent.setVisibility(View.GONE);
        this.storeButton = rootView.findViewById(R.id.btnStore);

        final Button addressButton = rootView.findViewById(R.id.btnAddress);
        this.receiverButton = rootView.findViewById(R.id.btnOrderReceiver);
        this.receiverGroup = rootView.findViewById(R.id.groupOrderReceiver);
        this.whoReceiveText = rootView.findViewById(R.id.tvWhoReceive);

        this.shippingAddressContainer.setOnClickListener(this);
        this.addAddressIcon.setOnClickListener(this);
        addShipping.setOnClickListener(this);

        // The receiver button is handled by a ClickDispatcher built with the code 25 and the
        // checkout listener, not by this holder's onClick.
        this.receiverButton.setOnClickListener(new ClickDispatcher(25, checkoutFragment));

        // Default layout: the receiver toggle is hidden and the plain add-shipping icon is shown;
        // enableReceiver below swaps the two.
        receiverComponent.setVisibility(View.GONE);
        addShipping.setVisibility(View.VISIBLE);

        // Unboxed here, so a null enableReceiver throws.
        if (enableReceiver) {
            receiverComponent.setVisibility(View.VISIBLE);
            addShipping.setVisibility(View.GONE);

            addressButton.setOnClickListener(this);
            this.storeButton.setOnClickListener(this);

            // Exactly one of the two toggle buttons ends up selected, e.g. pickupSelected true
            // marks the store button.
            if (pickupSelected) {
                addressButton.setSelected(false);
                this.storeButton.setSelected(true);
            } else {
                addressButton.setSelected(true);
                this.storeButton.setSelected(false);
            }
        } else {
            // Without the receiver feature both toggles are deselected and their listeners
            // cleared, so taps on them do nothing.
            addressButton.setSelected(false);
            this.storeButton.setSelected(false);

            addressButton.setOnClickListener(null);
            this.storeButton.setOnClickListener(null);
        }
    }

    public final void bindReceiver(final OrderReceiverDataModel orderReceiverData, boolean isPickupModel) {
        // A receiver of type OTHER shows the stored alternativeRecipientName value; any other type
        // shows a fixed label, the withdraw text for pickup and the receive text otherwise.
        if (orderReceiverData.getSelectedValue() == OrderReceiverType.OTHER) {
            this.receiverButton.setText(orderReceiverData.getValues().get("alternativeRecipientName"));
        } else {
            int receiverText = R.string.label_meReceive;

            if(isPickupModel) receiverText = R.string.label_meWithdraw;

            this.receiverButton.setText(this.context.getString(receiverText));
        }
    }

    @Override
    public final void onClick(final View view) {
        try {
            CheckoutListener fragment = this.checkoutFragment;
            switch (view.getId()) {
            case R.id.btnAddress:
            case R.id.llShippingAddress: {
                // With no checkout fragment the tap only posts an AddressUpdatedEvent with empty
                // strings and 1.
                if (fragment == null) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AddressUpdatedEvent("", "", 1));
                } else if (AddressHelper.isValidAddress(this.address) || this.pickupSelected) {
                    if (this.readOnly) {
                        ((CheckoutMainFragment) this.checkoutFragment).clearScreenLoader();
                        ((CheckoutMainFragment) this.checkoutFragment).otpPresenter.isRequiered(OtpOptions.CREATE_SHIPPING_ADDRESS);
                    } else {
                        ((CheckoutMainFragment) this.checkoutFragment).openAddressList(this.address, false);
                    }
                } else {
                    ((CheckoutMainFragment) this.checkoutFragment).clearScreenLoader();
                    ((CheckoutMainFragment) this.checkoutFragment).otpPresenter.isRequiered(OtpOptions.CREATE_SHIPPING_ADDRESS);
                }
                break;
            }
            // Navigates through the hosting BaseActivity to the pickup store screen with no
            // arguments.
            case R.id.btnStore:
                ((com.galnevik.android.views.BaseActivity) ((CheckoutMainFragment) this.checkoutFragment).getActivity()).navigateTo(null, ScreenName.PICKUP_STORE_MAIN);
                break;
            // Both add icons skip the address checks and go straight to the OTP step for creating
            // a shipping address.
            case R.id.ivAddShipping:
            case R.id.ivAddShippingAddress:
                ((CheckoutMainFragment) this.checkoutFragment).clearScreenLoader();
                ((CheckoutMainFragment) this.checkoutFragment).otpPresenter.isRequiered(OtpOptions.CREATE_SHIPPING_ADDRESS);
                break;
            default:
                break;
            }
        } catch (Exception e) {
            // Exceptions, including a ClassCastException when the listener isn't a
            // CheckoutMainFragment, are logged under the holder's name and not rethrown.
            Log.e("ShippingAddressViewHolder", "Shipping click could not be handled", e);
        }
    }
}
