/*
 * A pickup-store row with an image, name, address, description, a check icon and a select button.
 * The button reports the bound store to the StoreListener. A tap on the row container reports this
 * row's layout position, but only when a store is set.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import app.model.pickup.PickupStoreModel;
import checkout.StoreListener;

public final class StoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final Context context;
    public final Button selectButton;
    public final ImageView storeImage;
    public final ImageView checkIcon;
    public final TextView storeName;
    public final TextView storeAddress;
    public final TextView storeDescription;
    /**
     * Both fields are assigned from outside, and storeListener must be set before any tap.
     */
    public StoreListener storeListener;
    public PickupStoreModel selectedStore;

    public StoreViewHolder(final Context context, final View view) {
        super(view);
        this.context = context;
        final RelativeLayout storeContainer = (RelativeLayout) view.findViewById(R.id.rlStoreContainer);
        this.storeImage = (ImageView) view.findViewById(R.id.ivStoreImage);
        this.storeName = (TextView) view.findViewById(R.id.tvStoreName);
        this.storeAddress = (TextView) view.findViewById(R.id.tvStoreAddress);
        this.storeDescription = (TextView) view.findViewById(R.id.tvStoreDescription);
        this.checkIcon = (ImageView) view.findViewById(R.id.ivStoreCheck);
        this.selectButton = (Button) view.findViewById(R.id.btnSelectStore);
        this.selectButton.setOnClickListener(this);
        storeContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSelectStore:
                // Passes selectedStore as it is, including null, because this branch has no check.
                storeListener.onSelectStoreClicked(selectedStore);
                break;
            case R.id.rlStoreContainer:
                if (selectedStore != null) {
                    // The layout position is the row's place as currently drawn, which can differ
                    // from the adapter position while changes are pending.
                    storeListener.onStoreItemClicked(getLayoutPosition());
                }
                break;
        }
    }
}
