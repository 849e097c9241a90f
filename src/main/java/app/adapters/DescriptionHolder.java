/*
 * Looks up the description text view and the image view once when the row is built, so an adapter
 * can fill them on each bind without searching the view tree again.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class DescriptionHolder extends RecyclerView.ViewHolder {
  public final TextView description;
  public final ImageView image;

  public DescriptionHolder(View view) {
    super(view);
    description = view.findViewById(R.id.tvDescription);
    image = view.findViewById(R.id.ivImage);
  }
}
