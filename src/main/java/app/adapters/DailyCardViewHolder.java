/*
 * A list row that only exposes its card view, found by id, for callers to configure.
 */
package app.adapters;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class DailyCardViewHolder extends RecyclerView.ViewHolder {
  public final CardView card;

  public DailyCardViewHolder(final View itemView) {
    super(itemView);
    this.card = (CardView) itemView.findViewById(R.id.dailyCard);
  }
}
