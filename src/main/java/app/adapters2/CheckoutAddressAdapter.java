/*
 * Renders the checkout address step as one mixed list of the customer's saved addresses, pickup
 * stores and an add-address option row. getItemViewType maps each element's class to a view type,
 * and onCreateViewHolder picks a layout from that type. onBindViewHolder then dispatches on the
 * element's class again to fill the AddressViewHolder. The id given at construction decides which
 * saved address is drawn as checked, and every holder receives the same AddressListener.
 */
package app.adapters2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

import app.adapters.AddressActionViewHolder;
import app.adapters.AddressViewHolder;
import app.model.pickup.PickupStoreModel;
import com.galnevik.android.model.customer.CustomerAddressModel;
import listeners.AddressListener;
import helpers.AddressHelper;

import java.util.List;

public final class CheckoutAddressAdapter extends RecyclerView.Adapter {

    public final List items;
    public final AddressListener listener;
    /**
     * Compared with each saved address's id during binding. Only an address with an equal id gets
     * the checked radio and the color icon, and a value that matches no id leaves every address
     * unchecked.
     */
    public final int selectedId;

    public CheckoutAddressAdapter(List items, int selectedId, AddressListener listener) {
        this.items = items;
        this.selectedId = selectedId;
        this.listener = listener;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Types 0 (saved address) and 2 (pickup store) share the checkout address card and an
        // AddressViewHolder. Every other type, including 3, gets the add-address option row in an
        // AddressActionViewHolder.
        return (RecyclerView.ViewHolder) (viewType != 0 && viewType != 2 ? (viewType != 3 ? new AddressActionViewHolder(inflater.inflate(R.layout.mod_option_add_address, parent, false), listener) : new AddressActionViewHolder(inflater.inflate(R.layout.mod_option_add_address, parent, false), listener)) : new AddressViewHolder(inflater.inflate(R.layout.mod_card_address_checkout, parent, false), listener));
    }

    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.get(position) instanceof CustomerAddressModel) {
            AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
            CustomerAddressModel customerAddressModel = (CustomerAddressModel) items.get(position);
            addressViewHolder.selectedPosition = position;
            // Saved addresses are bound with selection mode on, and pickup stores, below, with it
            // off.
            addressViewHolder.isSelectionMode = true;
            TextView nameText = addressViewHolder.nameText;
            // Each optional line is hidden first and shown only when its text is non-empty,
            // because a recycled holder may still carry the text and visibility of an earlier row.
            nameText.setVisibility(View.GONE);
            if (!AddressHelper.getAddressName(customerAddressModel).isEmpty()) {
                nameText.setText(AddressHelper.getAddressName(customerAddressModel));
                nameText.setVisibility(View.VISIBLE);
            }
            TextView addressText = addressViewHolder.addressText;
            addressText.setVisibility(View.GONE);
            // Whether the address line shows is decided by the formatted address itself.
            if (!AddressHelper.formatAddress(customerAddressModel, Boolean.TRUE, Boolean.FALSE).isEmpty()) {
                addressText.setText(AddressHelper.formatAddress(customerAddressModel, Boolean.TRUE, Boolean.FALSE));
                addressText.setVisibility(View.VISIBLE);
            }
            TextView detailText = addressViewHolder.phoneText;
            detailText.setVisibility(View.GONE);
            if (!AddressHelper.getAddressDetails(customerAddressModel).isEmpty()) {
                detailText.setText(AddressHelper.getAddressDetails(customerAddressModel));
                detailText.setVisibility(View.VISIBLE);
            }
            CompoundButton selectionButton = addressViewHolder.addressRadio;
            // Reset before the id check, so a holder recycled from the selected row does not stay
            // checked and colored.
            selectionButton.setChecked(false);
            ImageView iconImage = addressViewHolder.addressImage;
            iconImage.setImageResource(R.drawable.nd_ic_house_48);
            if (selectedId == customerAddressModel.getId()) {
                selectionButton.setChecked(true);
                iconImage.setImageResource(R.drawable.nd_ic_house_color_48);
            }
        } else if (items.get(position) instanceof PickupStoreModel) {
            AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
            PickupStoreModel pickupStoreModel = (PickupStoreModel) items.get(position);
            addressViewHolder.selectedPosition = position;
            addressViewHolder.isSelectionMode = false;
            addressViewHolder.nameText.setText(pickupStoreModel.getName());
            // Joins line1, line2 and the neighborhood, adding ", " after line1 or line2 only when
            // that part is non-empty. For example, line1 "Main 12", an empty line2 and
            // neighborhood "Centro" trace to "Main 12" + ", " + "" + "" + "Centro" = "Main 12,
            // Centro".
            String storeAddress = new StringBuilder().append(pickupStoreModel.getLine1()).append(pickupStoreModel.getLine1().isEmpty() ? "" : ", ")
                    .append(pickupStoreModel.getLine2()).append(!pickupStoreModel.getLine2().isEmpty() ? ", " : "").append(pickupStoreModel.getNeighborhood())
                    .toString();
            addressViewHolder.addressText.setText(storeAddress);
            addressViewHolder.phoneText.setText(pickupStoreModel.getDescription());
            addressViewHolder.addressImage.setImageResource(R.drawable.nd_ic_48_seller_sm_color);
            // A pickup store row shows a checked radio whatever selectedId holds.
            addressViewHolder.addressRadio.setChecked(true);
        }
    }

    public final int getItemViewType(int position) {
        // CustomerAddressModel maps to 0 and PickupStoreModel to 2. Anything else, whether or not
        // it is the "OptionAddress" marker string, maps to 3.
        return items.get(position) instanceof CustomerAddressModel ? 0 :
                items.get(position) instanceof PickupStoreModel ? 2 :
                        items.get(position) instanceof String && ((String) items.get(position)).equals("OptionAddress") ? 3 : 3;
    }

    public final int getItemCount() {
        return items.size();
    }
}
