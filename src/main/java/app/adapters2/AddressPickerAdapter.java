/*
 * Lists customer addresses as tappable rows and marks one as chosen with a visible check icon and
 * a bold accent text style. VariantViewHolder writes the tapped position into selectedPosition,
 * rebinds every row, and hands the chosen address with titleView to the listener. selectedPosition
 * starts at -1, which matches no row, so nothing is marked before the first tap.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CustomerAddressModel;

import java.util.List;

import helpers.AddressHelper;
import listeners.VariationListener;

public final class AddressPickerAdapter extends RecyclerView.Adapter {

    public final VariationListener listener;

    public Context context;
    public int selectedPosition = -1;
    public final List items;
    public final TextView titleView;

    public AddressPickerAdapter(List list, TextView textView, VariationListener variationListener) {
        this.listener = variationListener;
        this.items = list;
        this.titleView = textView;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VariantViewHolder variantViewHolder = (VariantViewHolder) viewHolder;
        ((VariantViewHolder) viewHolder).titleView.setText(AddressHelper.formatAddress((CustomerAddressModel) items.get(i), true));
        variantViewHolder.selectedIcon.setVisibility(i == selectedPosition ? View.VISIBLE : View.INVISIBLE);

        Context context = this.context;
        int i2 = i == selectedPosition ? R.style.TextBaseAccentBold : R.style.TextBaseAccent;

        variantViewHolder.titleView.setTextAppearance(context, i2);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent's context is kept here because onBindViewHolder reads it for
        // setTextAppearance; RecyclerView creates a holder before binding it, so it is set by
        // then.
        context = viewGroup.getContext();
        return new VariantViewHolder(this, LayoutInflater.from(context).inflate(R.layout.mod_list_variation_item, viewGroup, false));
    }

    @Override
    public final int getItemCount() {
        List list = items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }
}
