/*
 * Shows one geocoded address suggestion; a tap posts its latitude and longitude as a sticky
 * CoordinatesEvent and returns from the ND_SearchAddressAPIFragment that owns the list.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.ND_SearchAddressAPIFragment;
import com.galnevik.android.model.order.AddressResult;
import app.events.CoordinatesEvent;
import listeners.SuggestedGeoAddressView;

public final class MapLocationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final TextView titleText;

    public AddressResult address;

    /**
     * While null, the row ignores clicks.
     */
    public SuggestedGeoAddressView selectionListener;

    public MapLocationViewHolder(final View view) {
        super(view);

        this.titleText = view.findViewById(R.id.tvListNavItemTitle);

        final View container = view.findViewById(R.id.llListNavItemContainer);

        container.setOnClickListener(this);
    }

    @Override
    public final void onClick(final View view) {
        if (this.selectionListener != null) {
            AddressResult addressResult = this.address;
            double lat = addressResult.getGeometry().getLocation().getLat();
            double lng = addressResult.getGeometry().getLocation().getLng();
            // Sticky posting keeps the event, so a subscriber registered after this fragment
            // closes still receives the coordinates.
            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CoordinatesEvent(lat, lng));

            ((ND_SearchAddressAPIFragment) this.selectionListener).goBack();
        }
    }
}
