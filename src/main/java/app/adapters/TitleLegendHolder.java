/*
 * Looks up a row's title and legend text views once, so an adapter can set both on each bind
 * without searching again.
 */
package app.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class TitleLegendHolder extends RecyclerView.ViewHolder {
  public final TextView legend;
  public final TextView title;

  public TitleLegendHolder(View view) {
    super(view);
    this.title = view.findViewById(R.id.tvTitle);
    this.legend = view.findViewById(R.id.tvLegend);
  }
}
