/*
 * Lists the installment options offered for a card payment, one row for each
 * InstallmentOptionModel. Each bind gives the InstallmentViewHolder its option, the CardSelector
 * listener and the current selection callback. The selected icon is shown only for options flagged
 * as selected, and choosing an option is handled inside the holder.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

import app.adapters.InstallmentViewHolder;
import com.galnevik.android.model.order.InstallmentOptionModel;
import callbacks.ObjectListener;
import payment.CardSelector;

import java.util.List;

public final class InstallmentAdapter extends RecyclerView.Adapter {

    public final List items;

    /**
     * Starts null and is not set by the constructor. Each bind copies its current value into the
     * holder, so a value assigned later reaches only rows bound after that point.
     */
    public ObjectListener selection;

    public final CardSelector listener;

    public InstallmentAdapter(List items, Context context, CardSelector listener) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new InstallmentViewHolder(inflater.inflate(R.layout.mod_list_installment_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InstallmentViewHolder installmentViewHolder = (InstallmentViewHolder) holder;
        InstallmentOptionModel item = (InstallmentOptionModel) items.get(position);
        installmentViewHolder.checkoutFragment = listener;
        installmentViewHolder.selectionCallback = selection;
        installmentViewHolder.installmentOption = item;
        installmentViewHolder.installmentsText.setText(item.getDescription());
        // INVISIBLE, unlike GONE, keeps the icon's space, so a row keeps the same layout whether
        // or not it is selected.
        installmentViewHolder.selectedIcon.setVisibility(item.getSelected().booleanValue() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final int getItemCount() {
        // A null list yields zero rows.
        return items != null ? items.size() : 0;
    }

}
