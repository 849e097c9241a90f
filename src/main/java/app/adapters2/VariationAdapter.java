/*
 * Lists plain string values with one selectable row at a time, reusing the variant item layout.
 * selectedPosition, -1 for none, is set by VariationHolder on click and drives the check icon and
 * bold style on bind. The listener, when present, receives the chosen value together with
 * titleView and the position.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

import callbacks.TextViewBinder;
import app.form.FieldCallback;

import java.util.ArrayList;
import java.util.List;

public final class VariationAdapter extends RecyclerView.Adapter {
    public final List<String> values;
    public int selectedPosition = -1;
    public Context context;
    public final TextViewBinder listener;
    public TextView titleView;

    /**
     * A FieldCallback is stored as the TextViewBinder listener, and the given text view is kept as
     * titleView for bindText.
     */
    public VariationAdapter(ArrayList<String> list, Context context, TextView categoryTextView, FieldCallback fieldCallback) {
        this.listener = fieldCallback;
        this.values = list;
        this.titleView = categoryTextView;
        this.context = context;
    }

    /**
     * Leaves titleView null, so bindText gets a null view unless the field is assigned later.
     */
    public VariationAdapter(List<String> list, Context context, TextViewBinder textViewBinder) {
        this.listener = textViewBinder;
        this.values = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.mod_list_variation_item, parent, false);
        return new VariationHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Icon visibility and text style are set on every bind so that a recycled row drops an
        // earlier selection.
        String value = this.values.get(position);
        ((VariationHolder) holder).titleView.setText(value);
        ((VariationHolder) holder).selectedIcon.setVisibility(position == this.selectedPosition ? View.VISIBLE : View.INVISIBLE);
        ((VariationHolder) holder).titleView.setTextAppearance(this.context, position == this.selectedPosition ? R.style.TextBaseAccentBold : R.style.TextBaseAccent);
    }

    @Override
    public int getItemCount() {
        return this.values == null ? 0 : this.values.size();
    }
}
