/*
 * Lists a product's variants, naming each row by its "variation" attribute. Variants that are in
 * stock and active use a selectable VariantHolder, all others a plain OutOfStockHolder.
 * selectedPosition, -1 for none, is written by VariantHolder on click and read on bind to show the
 * check icon and a bold style on the chosen row.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.entities.ProductSimpleModel;

import java.util.List;

public final class VariantAdapter extends RecyclerView.Adapter {
    public final List<ProductSimpleModel> variants;
    public int selectedPosition = -1;
    public Context context;
    public final VariantHost host;

    public VariantAdapter(List<ProductSimpleModel> list, Context context, VariantHost onClickVariantNDFragment) {
        this.variants = list;
        this.context = context;
        this.host = onClickVariantNDFragment;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 needs both stock above 0 and an active flag; a variant with stock 3 that is
        // inactive gets type 0, the out-of-stock row.
        return this.variants.get(position).getStock() > 0 && this.variants.get(position).isActive() ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaced by the parent's context, which OutOfStockHolder reads in its constructor.
        this.context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(this.context);

        if (viewType == 1) {
            return new VariantHolder(this, inflater.inflate(R.layout.mod_list_variation_item, parent, false));
        }
        return new OutOfStockHolder(this, inflater.inflate(R.layout.mod_list_variation_item_outofstock, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read before the holder type is checked, since both kinds show the variant name.
        String value = this.variants.get(position).getAttributes().get("variation");
        if (holder instanceof VariantHolder) {
            ((VariantHolder) holder).titleView.setText(value);
            ((VariantHolder) holder).selectedIcon.setVisibility(position == this.selectedPosition ? View.VISIBLE : View.INVISIBLE);
            ((VariantHolder) holder).titleView.setTextAppearance(this.context, position == this.selectedPosition ? R.style.TextBaseAccentBold : R.style.TextBaseAccent);
            return;
        }
        ((OutOfStockHolder) holder).titleView.setText(value);

    }

    public String getVariantName(int position) {
        return this.variants.get(position).getAttributes().get("variation");
    }

    @Override
    public int getItemCount() {
        return this.variants == null ? 0 : this.variants.size();
    }
}
