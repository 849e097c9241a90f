package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.MyOrderDetailFragment;
import app.di.AppUtils2;
import app.callbacks.OrderDetailCallback;

/**
 * Row with a button that opens a fixed warranty page in a custom tab.
 */
public final class WarrantyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public final OrderDetailCallback listener;

  public WarrantyViewHolder(final View view, final OrderDetailCallback listener) {
    super(view);
    this.listener = listener;
    view.findViewById(R.id.btnWarrantyOrder).setOnClickListener(this);
  }

  @Override public void onClick(View v) {
    // The context of MyOrderDetailFragment is used when the listener is one, otherwise the
    // context of the tapped view. A failure to open the page is logged.
    try {
      Context context = listener instanceof MyOrderDetailFragment
          ? ((MyOrderDetailFragment) listener).getContext() : v.getContext();
      if (context == null) {
        context = v.getContext();
      }
      AppUtils2.openUrlInCustomTab(context, -1,
          "https://warranty.example/Garantias/");
    } catch (Exception e) {
      Log.e("WarrantyViewHolder", "Could not open warranty page", e);
    }
  }
}
