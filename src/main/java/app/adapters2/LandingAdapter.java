/*
 * Shows a list of landing cells as tappable labelled rows in a RecyclerView, all using one row
 * layout. The constructor stores the context, list and contact listener; onCreateViewHolder
 * inflates a LandingCellViewHolder with the stored context, and onBindViewHolder writes each
 * cell's label and attaches a ClickHandler built from this adapter and the cell.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.cms.LandingCell;

import app.adapters.LandingCellViewHolder;
import app.di.AppUtils;
import app.ui.compose.ClickHandler;
import callbacks.ContactUsListener;

import java.util.List;

public final class LandingAdapter extends RecyclerView.Adapter {
   public final Context context;
   public final ContactUsListener listener;
   public final List items;

   public LandingAdapter(Context context, List items, ContactUsListener listener) {
      this.context = context;
      this.listener = listener;
      this.items = items;
   }

   @Override
   public int getItemCount() {
      // The count goes through AppUtils.nonNullList, while onBindViewHolder indexes the stored
      // list directly.
      return AppUtils.nonNullList(this.items).size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      LandingCell cell = (LandingCell)this.items.get(position);
      // Null cells get an empty label and no click listener on their recycled holder.
      if (cell != null) {
         LandingCellViewHolder holder = (LandingCellViewHolder) viewHolder;
         String label = cell.getLabel();
         holder.label.setText(label);
         // A new handler is built on every bind, so a recycled row's click refers to the cell it
         // now shows.
         ClickHandler handler = new ClickHandler(29, this, cell);
         holder.clickableArea.setOnClickListener(handler);
      } else {
         LandingCellViewHolder holder = (LandingCellViewHolder) viewHolder;
         holder.label.setText("");
         holder.clickableArea.setOnClickListener(null);
      }
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Context context = this.context;
      LayoutInflater layoutInflater = LayoutInflater.from(context);
      // attachToRoot is false because RecyclerView adds the row to the parent itself.
      View view = layoutInflater.inflate(R.layout.mod_list_landing_cell_item, parent, false);
      return new LandingCellViewHolder(view);
   }
}
