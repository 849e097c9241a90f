/*
 * Shows refund methods as a single-choice list: each row displays a method's label, bold with a
 * visible check icon when its position equals selectedPosition. Taps go through a ClickHandler of
 * type 0, which sets selectedPosition, refreshes the whole list and posts the tapped model.
 */
package app.adapters2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.VariantViewHolder;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.RefundMethod;

import java.util.ArrayList;
import java.util.List;

public final class RefundMethodAdapter
        extends RecyclerView.Adapter {
    public final List variations;
    /**
     * -1 matches no position, so no row starts selected.
     */
    public int selectedPosition = -1;
    public Context context;

    public RefundMethodAdapter(final Context context, final ArrayList variations) {
        this.variations = variations;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // The field is replaced by the parent's context, which setTextAppearance uses during
        // binding.
        context = parent.getContext();
        final View view = LayoutInflater
            .from(context)
            .inflate(R.layout.mod_list_variation_item, parent, false);
        return new VariantViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final VariantViewHolder variantViewHolder = (VariantViewHolder) holder;
        final Object actualModel = variations.get(position);
        // Elements that are not RefundMethod get no label styling but still receive a click
        // handler below.
        if (actualModel instanceof RefundMethod) {
            final Object actualModel2 = variations.get(position);
            final Boolean isSelected = position == selectedPosition;
            if (actualModel2 instanceof RefundMethod) {
                final String label = ((RefundMethod) actualModel2).getLabel();
                final TextView tvLabel = variantViewHolder.variantTitle;
                tvLabel.setText(label);
                tvLabel.setTypeface(isSelected.booleanValue() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                tvLabel.setTextAppearance(context, isSelected.booleanValue() ? R.style.TextBaseAccentBold : R.style.TextBaseAccent);
                // Invisible rather than gone keeps the icon's space in unselected rows.
                variantViewHolder.selectedIcon.setVisibility(isSelected.booleanValue() ? View.VISIBLE : View.INVISIBLE);
            }
        }
        // A new handler is made on each bind, carrying this adapter, the holder and the row's
        // model.
        variantViewHolder.valueContainer.setOnClickListener(new ClickHandler(this, holder, actualModel, 0));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (variations != null)
            return variations.size();
        else return 0;
    }
}
