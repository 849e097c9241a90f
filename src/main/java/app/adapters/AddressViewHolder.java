/*
 * Shows one customer address with a radio button. A click on the row or the radio acts on the
 * address at selectedPosition in the owning GenericAddressListFragment's list. In selection mode
 * the choice is either posted as a sticky AddressUpdatedEvent before going back, or handed to the
 * fragment's store-pickup handler, depending on the fragment type; outside selection mode a click
 * only goes back.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.GenericAddressListFragment;
import com.galnevik.android.model.customer.CustomerAddressModel;
import app.bottomsheet.ModalHelper;
import app.events.AddressUpdatedEvent;
import listeners.AddressListener;

public final class AddressViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView nameText, addressText, phoneText;

    public final ImageView addressImage;

    public final RadioButton addressRadio;

    /**
     * Index into the fragment's addresses list, which onClick reads instead of the adapter
     * position, so it must match the bound row.
     */
    public int selectedPosition;

    /**
     * Cast to GenericAddressListFragment on every click, so the listener passed in must be that
     * fragment.
     */
    public final AddressListener listener;

    public boolean isSelectionMode = true;

    public AddressViewHolder(final View view, final AddressListener listener) {
        super(view);
        this.listener = listener;

        final LinearLayout addressContainer = view.findViewById(R.id.llAddress);

        this.addressImage = view.findViewById(R.id.ivAddressCheckoutImage);
        this.nameText = view.findViewById(R.id.tvName);
        this.addressText = view.findViewById(R.id.tvAddress);
        this.phoneText = view.findViewById(R.id.tvPhone);
        this.addressRadio = view.findViewById(R.id.rbCheckAddress);
        this.addressRadio.setChecked(false);

        addressContainer.setOnClickListener(this);
        this.addressRadio.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View view) {
        if (this.isSelectionMode) {
            int position = this.selectedPosition;
            GenericAddressListFragment fragment = (GenericAddressListFragment) this.listener;
            try {
                CustomerAddressModel address = (CustomerAddressModel) fragment.addresses.get(position);
                // In the order-detail flow the chosen id is published as a sticky event, with an
                // empty second field and -1, so a subscriber registered later still receives it;
                // then the list closes.
                if (fragment.fragmentType.equalsIgnoreCase("MyOrderDetailFragment")) {
                    String addressId = address.getId().toString();
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(new AddressUpdatedEvent(addressId, "", -1));
                    fragment.goBack();
                } else {
                    fragment.onStorePickupSelected(address);
                }
            } catch (Exception e) {
                // Any exception in the lookup or handling, such as an out-of-range position or a
                // failed cast of the list item, shows an error modal instead of propagating.
                dialogs.DialogHelper.showModal(fragment.getFragmentManager(), fragment.getString(R.string.label_important_upper),
                        fragment.getString(R.string.label_cantSetAddress), fragment.getString(R.string.label_gotIt), "",
                        R.drawable.modal_error, fragment);
            }
        } else {
            ((GenericAddressListFragment) this.listener).goBack();
        }
    }
}
