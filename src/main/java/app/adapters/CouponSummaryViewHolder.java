/*
 * A checkout row for coupons. It shows the applied discount when the order has a coupon code, or a
 * prompt to add one otherwise, and it routes card taps to the CouponListener through a
 * ClickDispatcher.
 */
package app.adapters;

import app.di.AppUtils2;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.order.CouponResponseModel;
import listeners.CouponListener;
import app.ui.ClickDispatcher;

public final class CouponSummaryViewHolder extends RecyclerView.ViewHolder {
  public final CardView couponCard;
  public final TextView couponTitle;
  public final TextView couponText;

  public CouponSummaryViewHolder(final View itemView) {
    super(itemView);
    couponCard = (CardView) itemView.findViewById(R.id.cvCouponContainer);
    couponTitle = (TextView) itemView.findViewById(R.id.tvCouponTitle);
    couponText = (TextView) itemView.findViewById(R.id.tvCouponText);
  }

  public void bind(CouponListener listener, CouponResponseModel item) {
    // Built on every bind, so the card always reports to the latest listener.
    final ClickDispatcher dispatcher =
        new ClickDispatcher(27, listener);
    couponCard.setOnClickListener(dispatcher);
    Context context = itemView.getContext();
    // A null or empty code counts as no coupon. When there is a code, getDiscount must be
    // non-null, and formatPrice formats its amount into the summary string.
    if (item.getCode() != null && !item.getCode().isEmpty()) {
      couponTitle.setText(R.string.label_appliedCouponDiscount);
      couponText.setText(
          context.getString(R.string.label_summaryCouponAmountFormat,
              AppUtils2.formatPrice(item.getDiscount().doubleValue())));
    } else {
      couponTitle.setText(R.string.label_applyCoupon);
      couponText.setText(R.string.label_insertCoupon);
    }
  }
}
