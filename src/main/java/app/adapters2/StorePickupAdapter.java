/*
 * Lists pickup stores with one highlighted as chosen, and shows placeholder rows for any element
 * that is not a store. getItemViewType gives stores type 1 and everything else type 2, and
 * onCreateViewHolder turns these into a store row or an empty-item row. Highlighting depends on
 * selectedPosition, a public field read during binding, so a change takes effect only when the
 * affected rows are bound again.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

import app.adapters.EmptyItemViewHolder;
import app.adapters.StoreViewHolder;
import app.model.pickup.PickupStoreModel;
import checkout.StoreListener;

import java.util.List;

public final class StorePickupAdapter extends RecyclerView.Adapter {

    public final List items;
    public final StoreListener listener;
    /**
     * Overwritten from the parent on every onCreateViewHolder call. It stays null until the first
     * holder is created.
     */
    public Context context;
    /**
     * -1 matches no adapter position, so no store is highlighted until this is set to a row index.
     */
    public int selectedPosition = -1;

    public StorePickupAdapter(List items, StoreListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 1:
                viewHolder = new StoreViewHolder(context, inflater.inflate(R.layout.nd_item_store_pickup, parent, false));
                break;
            // Type 2, and any other type, gets the empty row, which onBindViewHolder leaves
            // unbound.
            default:
                viewHolder = new EmptyItemViewHolder(inflater.inflate(R.layout.nd_item_empty_store_pickup, parent, false));
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);

        switch (type) {
            case 1: {
                PickupStoreModel dataStorePickup = (PickupStoreModel) items.get(position);
                StoreViewHolder storeViewHolder = (StoreViewHolder) holder;

                // A null store or a null listener leaves the row unbound, so its views keep
                // whatever they last displayed.
                if (dataStorePickup != null && listener != null) {
                    boolean selected = position == selectedPosition;
                    storeViewHolder.selectedStore = dataStorePickup;
                    storeViewHolder.storeListener = listener;
                    TextView nameText = storeViewHolder.storeName;
                    nameText.setText(dataStorePickup.getName());
                    storeViewHolder.storeAddress.setText(dataStorePickup.getFullFormat());
                    storeViewHolder.storeDescription.setText(dataStorePickup.getDescription());
                    View selectedIndicator = storeViewHolder.selectButton;
                    Context holderContext = storeViewHolder.context;
                    ImageView radioImage = storeViewHolder.checkIcon;
                    ImageView storeImage = storeViewHolder.storeImage;
                    // Both branches set the same four views, so a recycled row switches fully
                    // between the selected look and the plain look.
                    if (selected) {
                        storeImage.setImageResource(R.drawable.nd_ic_48_seller_sm_color);
                        radioImage.setImageResource(R.drawable.nd_ic_radio_button_filled);
                        nameText.setTextAppearance(holderContext, R.style.TextBaseAccent);
                        selectedIndicator.setVisibility(View.VISIBLE);
                    } else {
                        storeImage.setImageResource(R.drawable.nd_ic_48_seller_sm);
                        radioImage.setImageResource(R.drawable.nd_ic_radio_button_empty);
                        nameText.setTextAppearance(holderContext, R.style.TextBase);
                        selectedIndicator.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Only PickupStoreModel elements get the store layout. For example, a null element fails
        // instanceof and counts as type 2.
        return items.get(position) instanceof PickupStoreModel ? 1 : 2;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
