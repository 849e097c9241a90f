/*
 * Lists geographic address suggestions as single-line rows, one row for each element of the list
 * it is given. onCreateViewHolder inflates a MapLocationViewHolder. onBindViewHolder gives that
 * holder its AddressResult and the shared SuggestedGeoAddressView listener, so selection is
 * handled by the holder and the adapter only fills in the title text.
 */
package app.adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

import app.adapters.MapLocationViewHolder;
import com.galnevik.android.model.order.AddressResult;
import listeners.SuggestedGeoAddressView;

import java.util.List;

public final class AddressNavAdapter extends RecyclerView.Adapter {

    /**
     * Kept as given and read on every bind and count. Elements must be AddressResult, or the cast
     * in onBindViewHolder fails.
     */
    public final List addresses;
    public final SuggestedGeoAddressView listener;

    public AddressNavAdapter(List addresses, SuggestedGeoAddressView listener) {
        this.listener = listener;
        this.addresses = addresses;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new MapLocationViewHolder(inflater.inflate(R.layout.mod_list_nav_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MapLocationViewHolder locationHolder = (MapLocationViewHolder) holder;
        AddressResult address = (AddressResult) addresses.get(position);
        locationHolder.address = address;
        locationHolder.selectionListener = listener;
        locationHolder.titleText.setText(address.getFormattedAddress());
    }

    @Override
    public final int getItemCount() {
        return addresses.size();
    }

}
