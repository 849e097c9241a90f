/*
 * The debit-card counterpart of the credit-card row: a tap on its container calls openAddDebitCard
 * on the PaymentListener, and taps less than one second apart are ignored.
 */
package app.adapters;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import listeners.PaymentListener;

public final class AddDebitCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  public PaymentListener listener;
  public final TextView paymentMethodName;
  public final ImageView paymentMethodIcon;
  /**
   * Starts at 0, so the first tap passes as long as the device has been up for more than a second.
   */
  public long lastClickTime = 0;

  public AddDebitCardViewHolder(final View view) {
    super(view);
    final LinearLayout addDebitCard = (LinearLayout) view.findViewById(R.id.llPaymentAddDebitCard);
    this.paymentMethodName = (TextView) view.findViewById(R.id.tvPaymentMethod);
    this.paymentMethodIcon = (ImageView) view.findViewById(R.id.ivPaymentMethod);
    addDebitCard.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
      // Too soon after a click, ignore the new one. (debounce)
      return;
    }
    lastClickTime = SystemClock.elapsedRealtime();

    // listener has to be set before any tap reaches here.
    listener.openAddDebitCard();
  }
}
