/*
 * Shows the products of one invoice package as rows with an image and a name. For each
 * InvoicingPackageItem, the image reference goes to AppUtils.loadImage with the holder's image
 * view and the name goes to the title. The adapter keeps no state other than the list.
 */
package app.adapters2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

import app.adapters.ItemImageViewHolder;
import app.di.AppUtils;
import com.galnevik.android.model.customer.InvoicingPackageItem;

import java.util.List;

public final class InvoicePackageAdapter extends RecyclerView.Adapter {

    /**
     * Kept as given and read on each bind. Elements must be InvoicingPackageItem, or the cast in
     * onBindViewHolder fails.
     */
    public final List items;

    public InvoicePackageAdapter(List items) {
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new ItemImageViewHolder(
                inflater.inflate(R.layout.mod_invoicing_package_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemImageViewHolder itemViewHolder = (ItemImageViewHolder) holder;
        InvoicingPackageItem invoicingItem = (InvoicingPackageItem) items.get(position);
        itemViewHolder.itemView.getContext();
        AppUtils.loadImage(invoicingItem.getImage(), itemViewHolder.image);
        itemViewHolder.title.setText(invoicingItem.getName());
    }

    @Override
    public final int getItemCount() {
        return AppUtils.nonNullList(items).size();
    }
}
