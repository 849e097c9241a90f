/*
 * Shows one stored card in checkout and toggles its selection when the row or the radio button is
 * tapped. Taps within one second of the last accepted tap are ignored. Otherwise, a selected card
 * asks cardHandler to clear the selection, and an unselected card is selected through cardHandler
 * and also reported to selectionHandler.
 */
package app.adapters;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

import app.payment.model.StoredCard;
import listeners.PaymentListener;
import callbacks.ObjectListener;

/**
 * ViewHolder for Stored Cards
 */
public final class StoredCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    //region Properties
    public final RadioButton radio;
    public final ImageView icon;
    public final TextView cardNumberText;
    //endregion

    //region Custom Properties
    public StoredCard card = null;
    public PaymentListener cardHandler = null;
    public ObjectListener selectionHandler = null;
    /**
     * Tells onClick whether a tap should clear the selection or make it. This class never changes
     * it, so binding code must keep it current.
     */
    public boolean selected = false;
    public long lastClickTime = 0;
    //endregion

    public StoredCardViewHolder(View view) {
        super(view);
        LinearLayout storedCardContainer = (LinearLayout) view.findViewById(R.id.llStoredCardCheckout);
        radio = (RadioButton) view.findViewById(R.id.rbStoredCard);
        icon = (ImageView) view.findViewById(R.id.ivStoredCard);
        cardNumberText = (TextView) view.findViewById(R.id.tvStoredCardNumber);
        storedCardContainer.setOnClickListener(this);
        radio.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks repeated within one second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // Only accepted taps move this timestamp. Ignored taps leave it unchanged.
        lastClickTime = SystemClock.elapsedRealtime();

        // Clearing does not notify selectionHandler; only a new selection does.
        if (selected) {
            cardHandler.clearCardSelection();
        } else {
            cardHandler.selectCard(card);
            selectionHandler.onObjectReceived(card);
        }
    }
}
