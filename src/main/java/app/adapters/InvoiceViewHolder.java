/*
 * Backs a selectable invoice row whose whole container is the tap target, while the radio button
 * is made non-clickable so it only shows state. A tap reports selectedIndex to the selector
 * callback and then calls selectInvoice with -1 on the invoice listener.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

import listeners.AddInvoiceListener;
import callbacks.ObjectListener;

public final class InvoiceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView invoiceImage;
    public final RadioButton selectedRadio;
    public final ObjectListener selector;
    public final AddInvoiceListener selectionListener;
    /**
     * Set by the adapter and boxed to an Integer when passed to the selector on tap.
     */
    public int selectedIndex;

    public InvoiceViewHolder(View itemView, ObjectListener selector, AddInvoiceListener selectionListener) {
        super(itemView);
        this.selectionListener = selectionListener;
        this.selector = selector;
        this.invoiceImage = itemView.findViewById(R.id.ivInvoice);
        this.selectedRadio = itemView.findViewById(R.id.rbItemSelected);
        // Taps on the radio itself are disabled, so the container listener is the only selection
        // path.
        this.selectedRadio.setClickable(false);

        View container = itemView.findViewById(R.id.llContainer);
        container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Integer index = selectedIndex;
        selector.onObjectReceived(index);
        selectionListener.selectInvoice(-1);
    }
}
