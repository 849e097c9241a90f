/*
 * A row for an expired stored card, holding the card number text, the expired label and the card
 * icon. It has no click handling and sets no content itself.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class ExpiredCardViewHolder extends RecyclerView.ViewHolder {
  public final TextView storedCardNumber;
  public final TextView expiredCard;
  public final ImageView cardIcon;

  public ExpiredCardViewHolder(final View itemView) {
    super(itemView);
    this.storedCardNumber = (TextView) itemView.findViewById(R.id.tvStoredCardNumber);
    this.expiredCard = (TextView) itemView.findViewById(R.id.tvExpiredCard);
    this.cardIcon = (ImageView) itemView.findViewById(R.id.ivStoredCard);
  }
}
