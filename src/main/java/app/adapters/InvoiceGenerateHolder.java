/*
 * Holds a row with one invoice button and sends its taps on to the order detail screen. The
 * constructor registers the holder itself as the button's click listener, so each tap arrives at
 * onClick, which asks that screen to open the invoice screen.
 */
package app.adapters;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.MyOrderDetailFragment;
import app.callbacks.OrderDetailCallback;

public final class InvoiceGenerateHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener {
  public final Button generateButton;
  public final OrderDetailCallback listener;

  public InvoiceGenerateHolder(View itemView, OrderDetailCallback listener) {
    super(itemView);
    this.listener = listener;
    this.generateButton = itemView.findViewById(R.id.btnInvoiceGenerate);

    this.generateButton.setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    // A null listener makes the tap do nothing; otherwise the listener must be a
    // MyOrderDetailFragment, because the cast throws ClassCastException for any other
    // OrderDetailCallback.
    if (this.listener != null) ((MyOrderDetailFragment) this.listener).openInvoiceScreen();
  }
}
