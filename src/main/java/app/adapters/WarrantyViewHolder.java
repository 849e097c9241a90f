package app.adapters;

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
    // The listener is cast to MyOrderDetailFragment. Any exception, including a failed cast, is
    // caught, and the click then does nothing.
    try {
      AppUtils2.openUrlInCustomTab(((MyOrderDetailFragment) listener).getContext(), -1,
          "https://warranty.example/Garantias/");
    } catch (Exception e) {
      e.getLocalizedMessage();
    }
  }
}
