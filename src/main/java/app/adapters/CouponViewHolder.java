/*
 * A swipeable coupon row. Tapping the coupon closes an open swipe, and if the coupon is active and
 * valid until a future date, it copies the code to the clipboard and reports the copy. Tapping the
 * refund text, or swiping the row fully open, asks the ActionResultListener for a refund of the
 * current coupon. The coupon and listener are public fields that must be set before the row is
 * touched.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.CouponResponseModel;
import com.galnevik.android.utils.ND_SwipeRevealLayout;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.SwipeStateListener;
import listeners.ActionResultListener;

public final class CouponViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener, SwipeStateListener {
  public final Context context;
  public final FrameLayout primaryLayout;
  public final FrameLayout secondaryLayout;
  public final ND_SwipeRevealLayout swipeLayout;

  public final RelativeLayout couponContainer;

  public final ImageView couponImage;

  public final TextView couponCode;
  public final TextView orderNumber;
  public final TextView expirationDate;
  public final TextView invalidExpirationDate;
  public final TextView refundButton;
  public final TextView originalValue;
  public final TextView currentValue;

  public ActionResultListener listener;

  public CouponResponseModel coupon;

  public CouponViewHolder(final Context context, final View itemView) {
    super(itemView);
    this.context = context;
    this.swipeLayout = (ND_SwipeRevealLayout) itemView.findViewById(R.id.swipe_layout);
    // Views are looked up through their nested parents: first the swipe layout, then the primary
    // layout, then the coupon container.
    this.primaryLayout = (FrameLayout) swipeLayout.findViewById(R.id.flPrimaryLayout);
    this.couponContainer = (RelativeLayout) primaryLayout.findViewById(R.id.rlCouponContainer);
    this.couponImage = (ImageView) couponContainer.findViewById(R.id.ivCouponImage);
    this.couponCode = (TextView) couponContainer.findViewById(R.id.tvCouponCode);
    this.orderNumber = (TextView) couponContainer.findViewById(R.id.tvCouponOrderNumber);
    this.expirationDate = (TextView) couponContainer.findViewById(R.id.tvCouponExpirationDate);
    this.invalidExpirationDate = (TextView) couponContainer.findViewById(R.id.tvCouponInvalidExpirationDate);
    this.refundButton = (TextView) couponContainer.findViewById(R.id.tvCouponRefund);
    this.originalValue = (TextView) couponContainer.findViewById(R.id.tvCouponOriginalValue);
    this.currentValue = (TextView) couponContainer.findViewById(R.id.tvCouponCurrentValue);
    this.secondaryLayout = (FrameLayout) swipeLayout.findViewById(R.id.flSecondaryLayout);

    couponContainer.setOnClickListener(this);
    refundButton.setOnClickListener(this);
    swipeLayout.swipeListener = this;
  }

  @Override
  public void onClick(final View v) {
    switch (v.getId()) {
      case R.id.rlCouponContainer:
        // The swipe is closed first, so a tap on an open row also resets it whether or not the
        // code is copied.
        if (swipeLayout.isOpened()) {
          swipeLayout.close(true);
        }
        // An inactive or expired coupon is not copied, and no callback fires.
        if (coupon.getActive() && AppUtils.isFutureDate(coupon.getValidUntil())) {
          final String couponCode = coupon.getCode();
          AppUtils2.copyToClipboard(context, couponCode);
          listener.onCouponCopied(coupon);
        }
        break;
      case R.id.tvCouponRefund:
        listener.onCouponRefundRequested(coupon);
    }
  }

  /**
   * Sliding and closing need no handling; only a full open triggers an action.
   */
  @Override
  public void onSlide() {

  }

  @Override
  public void onClosed() {

  }

  @Override
  public void onOpened() {
    // Reaching the open state has the same effect as tapping the refund text.
    listener.onCouponRefundRequested(coupon);
  }
}
