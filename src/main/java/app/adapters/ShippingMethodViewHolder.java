/*
 * Shows one shipping quote with its fee, estimated date and icon. Tapping a quote that is not yet
 * selected records an analytics event. For the "store" method it then opens the address list
 * screen in store-pickup mode with the current address id; for any other method it asks the order
 * presenter, under a loader, to switch to that delivery method. The selection callback runs on
 * every tap, selected or not.
 */
package app.adapters;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.action.CheckoutEvent;
import app.action.AnalyticsTracker;
import app.action.CheckoutEventData;
import callbacks.ObjectListener;
import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.CheckoutMainFragment;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.order.ShippingQuote;
import listeners.CheckoutListener;
import app.ui.enums.ScreenName;

public final class ShippingMethodViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView estimatedDateText, feeText, methodText;

    public final ImageView selectedIcon, methodIcon;

    public ShippingQuote shippingOption;

    /**
     * Unboxed in onClick, so it must be set before an unselected option is tapped.
     */
    public Integer shippingMethodId;

    public CheckoutListener checkoutFragment;

    public ObjectListener selectionCallback;

    public ShippingMethodViewHolder(final View view) {
        super(view);

        final View container = view.findViewById(R.id.llSpinnerValueContainer);

        this.estimatedDateText = view.findViewById(R.id.tvEstimatedDate);

        this.feeText = view.findViewById(R.id.tvShippingMethodFee);
        this.methodText = view.findViewById(R.id.tvShippingMethod);

        this.methodIcon = view.findViewById(R.id.ivShippingMethod);

        this.selectedIcon = view.findViewById(R.id.ivMethodSelected);

        container.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View view) {
        if (!this.shippingOption.getSelected()) {
            int methodId = this.shippingMethodId;
            String shippingMethod = this.shippingOption.getShippingMethod();
            CheckoutMainFragment fragment = (CheckoutMainFragment) this.checkoutFragment;
            fragment.hideLoader();
            // Only the exact lowercase method "store" counts as pickup; every other method goes to
            // home delivery.
            if (shippingMethod.equals("store")) {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                CheckoutEventData event = new CheckoutEventData();
                event.action = CheckoutEvent.ClickOnShippingTabStorePickUp;
                tracker.track(event);
                CustomerAddressModel selectedAddress = fragment.selectedAddress;
                // With no selected address, 0 is sent as idAddress; an address with id 42 sends
                // 42.
                int addressId = selectedAddress != null ? selectedAddress.getId().intValue() : 0;
                // The bundle carries the address id, the fragment's storePickupEnabled value, and
                // goToStorePickup set to true for the address list screen.
                Bundle bundle = new Bundle();
                bundle.putInt("idAddress", addressId);
                bundle.putBoolean("storePickupEnabled", fragment.storePickupEnabled);
                bundle.putBoolean("goToStorePickup", true);
                ((com.galnevik.android.views.BaseActivity) fragment.getActivity()).navigateTo(bundle, ScreenName.ADDRESS_LIST);
            } else {
                AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                CheckoutEventData event = new CheckoutEventData();
                event.action = CheckoutEvent.ClickOnShippingTabHomeDelivery;
                tracker.track(event);
                // The loader is shown before the presenter call so it covers the shipping method
                // update.
                fragment.showLoading();
                fragment.orderPresenter.setShippingMethod(methodId, shippingMethod);
            }
        }

        // Runs with a null payload even when the tapped option was already selected.
        this.selectionCallback.onObjectReceived(null);
    }
}
