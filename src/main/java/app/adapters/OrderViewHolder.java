/*
 * Holds every view of one order-detail line and routes its taps to the order-detail screen. The
 * constructor looks up the views, some of them nested inside image containers or inside the swipe
 * layout's primary frame, and hides the return-requested block. It also makes the product area
 * tappable only when the session flag appStoreAvailable is set. onClick switches on the tapped id.
 * Most branches cast orderDetailListener to MyOrderDetailFragment and read order and orderNumber,
 * so these public fields must be set on bind.
 */
package app.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.MyOrderDetailFragment;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.utils.ND_SwipeRevealLayout;

import app.ui.ReturnsSuccessFragment;
import app.config.CountryUrls;
import app.modal.ModalTwoButtonsFragment;
import app.ui.enums.ScreenName;
import app.callbacks.OrderDetailCallback;
import app.modal.StaticPageFragment;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.StoreSessionCache;

public final class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final int VALUE_DEFAULT = 0;

    public final Context context;
    public final TextView statusText;
    public final TextView estimatedDeliveryTitle;
    public final TextView estimatedDeliveryTime;
    public final ImageView productImage;
    public final TextView productName;
    public final FrameLayout quantityContainer;
    public final TextView quantityText;
    public final ImageView statusImage;
    public final TextView statusDescription;
    public final TextView couponCode;
    public final TextView couponOrderNumber;
    public final TextView couponExpirationDate;
    public final TextView couponInvalidExpirationDate;
    public final TextView couponRefund;
    public final TextView couponOriginalValue;
    public final TextView couponCurrentValue;
    public final LinearLayout alreadyReceivedContainer;
    public final TextView alreadyReceivedTitle;
    public final Button returnOrderButton;
    public final Button guideButton;
    public final Button changeAddressButton;
    public final ND_SwipeRevealLayout swipeLayout;
    public final RelativeLayout couponContainer;
    public final TextView returnProductText;
    public final LinearLayout couponIncludeContainer;
    public final LinearLayout returnRequestedContainer;
    public final RelativeLayout headerLayout;
    public final TextView moreInfoText;
    public final Button storesButton;
    public final View packageView;
    public OrderDetailCallback orderDetailListener;
    public OrderLineItem order;
    public String orderNumber;

    //Constructor
    public OrderViewHolder(Context context,  View view) {
        super(view);

        this.context = context;

        View orderContainer = view.findViewById(R.id.vClickableArea);
        this.packageView = view.findViewById(R.id.vClickableAreaPackage);
        this.headerLayout = (RelativeLayout) view.findViewById(R.id.rlHeader);

        this.statusText = (TextView) view.findViewById(R.id.tvOrderStatus);
        this.estimatedDeliveryTitle = (TextView) view.findViewById(R.id.tvEstimatedDeliveryTitle);
        this.estimatedDeliveryTime = (TextView) view.findViewById(R.id.tvEstimatedDeliveryTime);
        // Two containers each hold a view with id ivMainImage, so the search starts at the right
        // container. Here it gets the product image, and the next lookup gets the status image.
        this.productImage = (ImageView) view.findViewById(R.id.flProductImageContainer)
                .findViewById(R.id.ivMainImage);
        this.productName = (TextView) view.findViewById(R.id.tvProductName);
        this.quantityContainer = (FrameLayout) view.findViewById(R.id.flProductQuantityContainer);
        this.quantityText = (TextView) view.findViewById(R.id.tvProductQuantity);
        this.statusImage = (ImageView) view.findViewById(R.id.flOrderStatusImageContainer)
                .findViewById(R.id.ivMainImage);
        this.statusDescription = (TextView) view.findViewById(R.id.tvOrderStatusDesc);
        this.couponIncludeContainer = (LinearLayout) view.findViewById(R.id.llCouponIncludeContainer);
        this.swipeLayout = (ND_SwipeRevealLayout) view.findViewById(R.id.swipe_layout);
        // The coupon views sit inside the swipe layout's primary frame, so each is found by
        // searching from couponContainer.
        FrameLayout primarySwipeLayout = (FrameLayout) swipeLayout.findViewById(
                R.id.flPrimaryLayout);
        this.couponContainer = (RelativeLayout) primarySwipeLayout.findViewById(
                R.id.rlCouponContainer);
        this.couponCode = (TextView) this.couponContainer.findViewById(R.id.tvCouponCode);
        this.couponOrderNumber = (TextView) this.couponContainer.findViewById(R.id.tvCouponOrderNumber);
        this.couponExpirationDate = (TextView) this.couponContainer.findViewById(R.id.tvCouponExpirationDate);
        this.couponInvalidExpirationDate = (TextView) this.couponContainer.findViewById(
                R.id.tvCouponInvalidExpirationDate);
        this.couponRefund = (TextView) this.couponContainer.findViewById(R.id.tvCouponRefund);
        this.couponOriginalValue = (TextView) this.couponContainer.findViewById(R.id.tvCouponOriginalValue);
        this.couponCurrentValue = (TextView) this.couponContainer.findViewById(R.id.tvCouponCurrentValue);
        this.alreadyReceivedContainer = (LinearLayout) view.findViewById(R.id.llAlreadyReceived);
        this.alreadyReceivedTitle = (TextView) view.findViewById(R.id.tvAlreadyReceivedTitle);
        this.returnOrderButton = (Button) view.findViewById(R.id.btnReturnOrder);
        this.guideButton = (Button) view.findViewById(R.id.btnGuide);
        this.changeAddressButton = (Button) view.findViewById(R.id.btnChangeAddress);
        this.returnRequestedContainer = (LinearLayout) view.findViewById(R.id.llReturnRequested);
        this.returnProductText = (TextView) view.findViewById(R.id.tvReturnProduct);
        this.moreInfoText = (TextView) view.findViewById(R.id.tvMoreInfo);
        this.storesButton = (Button) view.findViewById(R.id.btnStores);

        // The return-requested block is hidden once, when the holder is created, not on each bind.
        this.returnRequestedContainer.setVisibility(View.GONE);

        // The flag is read only here, so a holder keeps the choice made when it was created. When
        // the flag is off, the area is neither clickable nor focusable.
        if(StoreSessionCache.getInstance().appStoreAvailable) {
            orderContainer.setOnClickListener(this);
        }else{
            orderContainer.setClickable(false);
            orderContainer.setFocusable(false);
        }
        // Only the product area, the refund label and the coupon container get this listener here.
        // The package, more-info and button cases in onClick run only if other code registers this
        // holder on those views.
        this.couponRefund.setOnClickListener(this);
        this.couponContainer.setOnClickListener(this);
    }

    /***
     * @param v current view
     */
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // Opens the product page for this line's slug with null personalization. Any
            // exception, such as from a null order or listener, is caught, and the tap has no
            // effect.
            case R.id.vClickableArea:
                try {
                    ((MyOrderDetailFragment) orderDetailListener).openProductDetails(order.getSlug(), null);
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                break;
            case R.id.vClickableAreaPackage:
                try {
                    // Tracking opens only when the order exists and its package model allows it.
                    // An exception in this check is caught the same way as above.
                    if (order != null && order.getPackageOrderModel().getAllowTracking()) {
                        ((MyOrderDetailFragment) this.orderDetailListener).openOrderTracking(this.orderNumber);
                    }
                } catch (Exception e) {
                    e.getLocalizedMessage();
                }
                break;
            case R.id.rlCouponContainer:
                // state 2: the coupon row is swiped open
                if (this.swipeLayout.state == 2) {
                    this.swipeLayout.close(true);
                }
                ((MyOrderDetailFragment) this.orderDetailListener)
                        .copyCouponCode(this.order.getRefundCouponsOrderModel().getCode());
                break;
            case R.id.tvCouponRefund:
                // The refund label toggles the swipe row: state 2 closes it and any other state
                // opens it, both animated.
                if (this.swipeLayout.state == 2) {
                    this.swipeLayout.close(true);
                } else {
                    this.swipeLayout.open(true);
                }
                break;
            case R.id.tvMoreInfo: {
                // The FAQ page is added as a StaticPageFragment with an empty tag.
                // commitAllowingStateLoss lets the transaction run even after the activity has
                // saved its state, and in that case the change is lost if the state is restored.
                Fragment fragment = (MyOrderDetailFragment) this.orderDetailListener;
                Bundle bundle = new Bundle();
                bundle.putString("staticContent", "faq-devoluciones-y-reembolsos-devolucion-falabella-sodimac");
                bundle.putString("staticContentTitle", fragment.getString(R.string.label_faqsReturnsTitle));
                FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
                supportFragmentManager.beginTransaction()
                        .add(StaticPageFragment.newInstance(bundle), "")
                        .commitAllowingStateLoss();
                break;
            }
            case R.id.btnReturnOrder: {
                // The package number passes through AppUtils.integerOrZero and then becomes a
                // string. It is stored on the fragment as mProductNumber before the confirmation
                // dialog opens, and the dialog gets the fragment as its second argument.
                String returnNumber = String.valueOf(
                        AppUtils.integerOrZero(this.order.getPackageOrderModel().getNumber()));
                MyOrderDetailFragment fragment = (MyOrderDetailFragment) this.orderDetailListener;
                fragment.mProductNumber = returnNumber;
                Bundle confirmArgs = new Bundle();
                confirmArgs.putString("title", fragment.getString(R.string.label_summaryAlreadyReceivedConfirmTitle));
                confirmArgs.putString("description", fragment.getString(R.string.label_summaryAlreadyReceivedConfirmDescription));
                confirmArgs.putString("buttonText", fragment.getString(R.string.label_ok));
                confirmArgs.putString("buttonTwoText", fragment.getString(R.string.label_cancel));
                confirmArgs.putInt("imageResource", R.drawable.modal_already_received);
                confirmArgs.putBoolean("buttonOutLine", true);
                ModalTwoButtonsFragment confirmDialog = ModalTwoButtonsFragment.newInstance(confirmArgs, fragment);
                confirmDialog.show(fragment.getFragmentManager(), "");
                break;
            }
            case R.id.btnChangeAddress:
                // Only this branch checks orderDetailListener for null. The address id comes from
                // the billing address of the presenter's response model, and the address list
                // opens with store pickup and checkout refresh turned off.
                if (this.orderDetailListener != null) {
                    MyOrderDetailFragment fragment = (MyOrderDetailFragment) this.orderDetailListener;
                    Bundle bundle = new Bundle();
                    bundle.putString("title", fragment.getString(R.string.label_shippingAddress));
                    bundle.putString("FragmentType", "MyOrderDetailFragment");
                    bundle.putBoolean("storePickupEnabled", false);
                    bundle.putBoolean("refreshCheckout", false);
                    bundle.putInt("idAddress", fragment.mOrderDetailPresenter.getResponseModel().getBillingAddress().getId());
                    fragment.launchScreen(bundle, ScreenName.ADDRESS_LIST);
                }
                break;
            case R.id.btnGuide: {
                // The tracking code and the return slip both come from the first sub-item, so the
                // order must have at least one sub-item.
                String itemId = String.valueOf(this.order.getSubItems().get(0).getId());
                String returnSlip = this.order.getSubItems().get(0).getReturnSlip();
                Fragment fragment = (MyOrderDetailFragment) this.orderDetailListener;
                ReturnsSuccessFragment guideDialog = new ReturnsSuccessFragment();
                // The download URL is the CountryUrls entry for AppUtils2.getCountryCode2(),
                // followed by "mapi" and then the return slip.
                String url = CountryUrls.urls.get(AppUtils2.getCountryCode2()) + "mapi" + returnSlip;
                guideDialog.downloadUrl = url == null ? "" : url;
                // The dialog's public fields are set before show, with an empty string in place of
                // a null order number.
                guideDialog.orderNumber = this.orderNumber == null ? "" : this.orderNumber;
                guideDialog.trackingCode = itemId != null ? itemId : "";
                guideDialog.show(fragment.getFragmentManager(), ReturnsSuccessFragment.class.getSimpleName());
                break;
            }
            default:
                break;
        }
    }
}
