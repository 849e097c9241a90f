/*
 * Lists the shipping quotes for one package at checkout. Each row shows an icon chosen by delivery
 * method, the quote's name, its estimated date, the fee and a selected mark. Every bound holder
 * gets the package index, the checkout listener and the adapter's current objectListener.
 * objectListener must therefore be set before rows are bound for holders to receive it. Which
 * quote is selected comes only from each quote's own flag.
 */
package app.adapters2;

import app.di.AppUtils2;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.order.ShippingQuote;

import app.adapters.ShippingMethodViewHolder;
import callbacks.ObjectListener;
import listeners.CheckoutListener;

import java.util.ArrayList;
import java.util.List;

public final class ShippingMethodAdapter extends RecyclerView.Adapter<ShippingMethodViewHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    public final List<ShippingQuote> quotes;

    public final Integer packageIndex;

    public final CheckoutListener checkoutListener;

    /**
     * Not set by the constructor. It is copied into each holder at bind time, so holders bound
     * before it is assigned keep a null callback.
     */
    public ObjectListener objectListener;

    public ShippingMethodAdapter(ArrayList arrayList, Context context, CheckoutListener checkoutListener, Integer packageIndex) {
        this.checkoutListener = checkoutListener;
        this.quotes = arrayList;
        this.packageIndex = packageIndex;
    }

    @Override
    public final int getItemCount() {
        List<ShippingQuote> list = this.quotes;
        return list != null ? list.size() : 0;
    }

    @Override
    public final void onBindViewHolder(ShippingMethodViewHolder holder, int position) {
        ShippingQuote shippingQuote = this.quotes.get(position);
        ObjectListener objectListener = this.objectListener;
        // The package index is stored in the holder's shippingMethodId field.
        holder.shippingMethodId = this.packageIndex;
        holder.checkoutFragment = this.checkoutListener;
        holder.selectionCallback = objectListener;
        holder.shippingOption = shippingQuote;
        String shippingMethod = shippingQuote.getShippingMethod();
        // Matching ignores case, so "EXPRESS" and "express" both get the rush icon. A method that
        // is not same-day, express or store gets the regular delivery icon.
        int iconRes = shippingMethod.equalsIgnoreCase("samedaydelivery")
                ? R.drawable.nd_ic_48_delivery_sameday
                : shippingMethod.equalsIgnoreCase("express") ? R.drawable.nd_ic_48_delivery_rush
                : shippingMethod.equalsIgnoreCase("store") ? R.drawable.nd_ic_48_seller_sm
                : R.drawable.nd_ic_48_delivery_regular;
        holder.methodIcon.setImageResource(iconRes);
        holder.methodText.setText(shippingQuote.getName());
        String estimatedDeliveryDate = holder.shippingOption.getEstimatedDeliveryDate();
        // For same-day delivery, the date and the same-day label are combined through the
        // label_stringMinusString format.
        if (holder.shippingOption.getShippingMethod().equalsIgnoreCase("samedaydelivery")) {
            estimatedDeliveryDate = String.format(holder.itemView.getContext().getResources()
                    .getString(R.string.label_stringMinusString), estimatedDeliveryDate,
                    holder.itemView.getContext().getResources().getString(R.string.label_sameDayDeliveryCheckout));
        }
        // A null date is shown as an empty string.
        holder.estimatedDateText.setText(estimatedDeliveryDate == null ? "" : estimatedDeliveryDate);
        // The fee is formatted as a price and inserted into the label_plusString format.
        holder.feeText.setText(String.format(holder.itemView.getContext().getResources().getString(R.string.label_plusString),
                AppUtils2.formatPrice(shippingQuote.getFee().doubleValue())));
        // INVISIBLE, not GONE, so unselected rows keep the icon's space and the row layout does
        // not shift.
        holder.selectedIcon.setVisibility(shippingQuote.getSelected().booleanValue() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public final ShippingMethodViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ShippingMethodViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mod_list_shipping_method_item, viewGroup, false));
    }
}
