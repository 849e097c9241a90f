/*
 * A banner row that shows a local drawable. A tap on its clickable area, limited to one per
 * second, opens a ClaimsBookDialog on the activity of the hosting fragment.
 */
package app.adapters;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import com.galnevik.android.R;
import com.galnevik.android.views.BaseActivity;
import com.galnevik.android.model.cms.ResourceImageModel;
import app.dialog.ClaimsBookDialog;
import app.modal.BaseFragment;
import callbacks.SimpleCallback;

import androidx.recyclerview.widget.RecyclerView;

public final class CmsBannerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
  public final View clickableArea;

  public final ImageView banner;

  public SimpleCallback callback;

  public long lastClickTime = 0;

  public CmsBannerViewHolder(final View itemView) {
    super(itemView);
    clickableArea = itemView.findViewById(R.id.vClickableArea);
    banner = (ImageView) itemView.findViewById(R.id.ivBanner);
  }

  /**
   * Clicks are wired only here, so the area does nothing until bind has run. The callback passed
   * in is kept for use on click.
   */
  public void bind(final ResourceImageModel item, final SimpleCallback mCallback) {
    callback = mCallback;
    clickableArea.setOnClickListener(this);
    banner.setImageResource(item.getResourceImage());
  }

  @Override
  public void onClick(View v) {
    // Taps that come less than 1000 ms after the last accepted one are dropped.
    if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
      return;
    }
    lastClickTime = SystemClock.elapsedRealtime();
    switch (v.getId()) {
      case R.id.vClickableArea:
        // Both casts are unchecked, so the callback must be a BaseFragment attached to a
        // BaseActivity; the dialog is shown through that activity's fragment manager.
        BaseFragment fragment = (BaseFragment) callback;
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        ClaimsBookDialog cbDialog = new ClaimsBookDialog();
        cbDialog.activity = activity;
        cbDialog.setArguments(null);
        cbDialog.show(fragment.getActivity().getSupportFragmentManager(), "b");
        break;
    }
  }
}
