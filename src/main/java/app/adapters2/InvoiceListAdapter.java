/*
 * Lets a customer pick which fiscal invoice entry to use, or choose not to be invoiced, from one
 * list. The fiscal and do-not-invoice holders report a tapped row's position to onObjectReceived.
 * That method rewrites the isSelected flags on the CustomerInvoiceData items and calls
 * notifyDataSetChanged, and binding then reads those flags back. The do-not-invoice row takes its
 * state from the current customer's stored doNotInvoice preference, not from the adapter.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CustomerInvoiceData;
import com.galnevik.android.model.realm.UserPreference;
import com.galnevik.android.model.realm.UserPreferenceStore;

import app.adapters.AddressActionViewHolder;
import app.adapters.FiscalInvoiceViewHolder;
import app.adapters.InvoiceViewHolder;
import app.di.AppUtils;
import app.di.AppUtils2;
import callbacks.ObjectListener;
import helpers.AddressHelper;
import listeners.AddInvoiceListener;

import java.util.List;

/**
 * Shows a customer's fiscal invoice entries, a "do not invoice" entry and an action button. The
 * view type is picked from each item's class: CustomerInvoiceData gives 0, UserPreference gives 1,
 * anything else gives 2.
 */
public final class InvoiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ObjectListener {

    public final List items;
    public final AddInvoiceListener listener;
    public final Context context;
    /**
     * The last bound entry whose isSelected was true; onObjectReceived uses it to ignore a tap on
     * the entry already chosen.
     */
    public CustomerInvoiceData selectedItem;

    public InvoiceListAdapter(AddInvoiceListener listener, List items, Context context) {
        this.listener = listener;
        this.items = items;
        this.context = context;
    }

    @Override
    public final int getItemViewType(int i) {
        if (this.items.get(i) instanceof CustomerInvoiceData) {
            return 0;
        }
        return this.items.get(i) instanceof UserPreference ? 1 : 2;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String label;
        // The type is recomputed from the item, so the item's class alone picks the branch. Type
        // 2, the action button, binds nothing here; its holder received the listener when it was
        // created.
        int itemViewType = getItemViewType(i);
        if (itemViewType == 0) {
            FiscalInvoiceViewHolder fiscalInvoiceViewHolder = (FiscalInvoiceViewHolder) viewHolder;
            CustomerInvoiceData customerInvoiceData = (CustomerInvoiceData) this.items.get(i);
            // selectedItem is set here, during binding, and cleared when "do not invoice" is chosen.
            // It therefore holds the last selected entry that was bound, which onObjectReceived compares against.
            if (customerInvoiceData.isSelected()) {
                this.selectedItem = customerInvoiceData;
            }
            fiscalInvoiceViewHolder.position = i;
            fiscalInvoiceViewHolder.customer = customerInvoiceData;
            // Icon and radio both follow isSelected, so a rebind after onObjectReceived redraws
            // the selection.
            fiscalInvoiceViewHolder.invoiceImage.setImageResource(customerInvoiceData.isSelected() ? R.drawable.nd_ic_billing_color_48 : R.drawable.nd_ic_billing_gray_48);
            fiscalInvoiceViewHolder.selectedRadio.setChecked(customerInvoiceData.isSelected());
            fiscalInvoiceViewHolder.fiscalName.setText(AddressHelper.getFiscalName(customerInvoiceData));
            fiscalInvoiceViewHolder.taxNumber.setText(AddressHelper.getTaxNumber(customerInvoiceData));
            fiscalInvoiceViewHolder.fiscalAddress.setText(AddressHelper.getFiscalAddress(customerInvoiceData));
        }else if (itemViewType != 1) {
        } else {
            InvoiceViewHolder invoiceViewHolder = (InvoiceViewHolder) viewHolder;
            // Looked up on every bind, keyed by the current customer's id; a missing preference is
            // read as an empty value, which does not equal "-1".
            UserPreference preference = UserPreferenceStore.get(AppUtils.getCurrentCustomer().getCustomerId().toString(), "doNotInvoice");
            // a stored value of -1 means the customer chose not to be invoiced
            Boolean doNotInvoice = Boolean.valueOf((preference == null ? "" : preference.getPreferenceValue()).equals(String.valueOf(-1)));

            invoiceViewHolder.selectedIndex = i;

            // For country code "co" the icon is colored when doNotInvoice is set and gray
            // otherwise, with its own label. Other countries use the blue or gray deactivate
            // icons.
            if (AppUtils2.getCountryCode2().equalsIgnoreCase("co")) {
                ImageView imageView = invoiceViewHolder.invoiceImage;
                int imageRes = R.drawable.nd_ic_billing_color_48;
                if (!doNotInvoice.booleanValue()) {
                    imageRes = R.drawable.nd_ic_billing_gray_48;
                }
                imageView.setImageResource(imageRes);
                label = this.context.getResources().getString(R.string.label_doNotInvoiceCo);
            } else {
                invoiceViewHolder.invoiceImage.setImageResource(!doNotInvoice.booleanValue() ? R.drawable.nd_ic_billing_deactivate_gray_48 : R.drawable.nd_ic_billing_deactivate_blue_48);
                label = this.context.getResources().getString(R.string.label_doNotInvoice);
            }
            ((TextView) invoiceViewHolder.itemView.findViewById(R.id.tvTaxNumber)).setText(label);
            invoiceViewHolder.selectedRadio.setChecked(doNotInvoice.booleanValue());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The fiscal and do-not-invoice holders receive this adapter as well as the
        // AddInvoiceListener; the button holder gets only the listener.
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == 0) {
            return new FiscalInvoiceViewHolder(from.inflate(R.layout.mod_card_invoice_generic, viewGroup, false), this, this.listener);
        }
        if (i == 1) {
            return new InvoiceViewHolder(from.inflate(R.layout.mod_card_do_not_invoice, viewGroup, false), this, this.listener);
        }
        return new AddressActionViewHolder(from.inflate(R.layout.mod_outline_green_button, viewGroup, false), this.listener);
    }

    @Override
    public final void onObjectReceived(Object obj) {
        // obj must be an Integer holding the tapped position; anything else fails the cast.
        int intValue = ((Integer) obj).intValue();
        int itemViewType = getItemViewType(intValue);
        if (itemViewType != 0) {
            // Choosing "do not invoice" clears every fiscal entry, so no CustomerInvoiceData remains
            // selected.
            if (itemViewType == 1) {
                this.selectedItem = null;
                for (Object item : this.items) {
                    if (item instanceof CustomerInvoiceData) {
                        ((CustomerInvoiceData) item).setSelected(false);
                    }
                }
            }
        }else {
            CustomerInvoiceData customerInvoiceData = (CustomerInvoiceData) this.items.get(intValue);

            // A tap on the entry already held in selectedItem changes nothing; any other entry
            // becomes the only selected one. With items [A, B, doNotInvoice, button], tapping B
            // clears A and B at indexes 0 and 1, then sets B.
            if (!(this.selectedItem != null && this.selectedItem.equals(customerInvoiceData))) {

                // The loop stops one short of the end of the list, so an CustomerInvoiceData in the last
                // position is never cleared here.
                for (int i2 = 0; i2 < this.items.size() - 1; i2++) {

                    if (this.items.get(i2) instanceof CustomerInvoiceData) {

                        ((CustomerInvoiceData) this.items.get(i2)).setSelected(false);
                    }
                }

                ((CustomerInvoiceData) this.items.get(intValue)).setSelected(true);
            }
        }
        // Rebinding every row also refreshes selectedItem, since binding sets it from the new
        // flags.
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        // A null list reports no rows.
        return list == null ? 0 : list.size();
    }
}
