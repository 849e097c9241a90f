/*
 * Holds one shipment card on an order-tracking screen. The card shows the shipment number,
 * delivery estimate, carrier and guide number, a four-step progress bar with status labels, and
 * two tracking lists, one collapsed and one full. Clicks either copy the tracking code to the
 * clipboard and confirm with a snackbar, or toggle between the collapsed and the full tracking
 * list. The constructor only looks up views. The data fields shipment, order, trackingItems,
 * trackingListener and selectedIndex are public and set from outside.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.myaccount.ND_MyOrderTrackingFragment;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.model.customer.myorders.OrderListItem;
import com.galnevik.android.model.customer.myorders.OrderTracking;
import callbacks.OrderTrackingInterface;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.ui.enums.SnackbarType;

import java.util.ArrayList;

public final class OrderTrackingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final Context context;
    public final TextView shippingNumber;
    public final TextView deliveryTitle;
    public final TextView deliveryTime;
    public final RecyclerView productsList;
    public final ImageView carrierImage;
    public final TextView carrierName;
    public final Button copyButton;
    public final RelativeLayout guideContainer;
    public final TextView guideNumber;
    public final TextView deliveryCopy;
    public final TextView estimatedDelivery;
    public final ImageView trackingBarImage;
    public final TextView stepOne;
    public final TextView stepTwo;
    public final TextView stepThree;
    public final TextView stepFour;
    public final TextView returnStatus;
    public final TextView preparingStatus;
    public final TextView startStatus;
    public final TextView endStatus;
    public final RecyclerView collapsedList;
    public final RecyclerView trackingList;
    public final TextView showMoreText;
    public final TextView labelReadyPickUp;
    public final TextView labelDelivered;
    public final ImageView showMoreIcon;

    public final LinearLayout trackingContainer;
    public final LinearLayout showMoreContainer;
    public OrderListItem shipment;
    public OrderTracking order;
    public int selectedIndex;
    /**
     * Boxed Boolean that starts at false and is flipped only by the show-more click; it is unboxed
     * in that branch, so it must never be set to null.
     */
    public Boolean expanded = false;
    public ArrayList<OrderLineItem> trackingItems;
    /**
     * Must be an ND_MyOrderTrackingFragment, since the copy click casts it to that type.
     */
    public OrderTrackingInterface trackingListener;

    public OrderTrackingViewHolder(final Context context, final View itemView) {
        super(itemView);
        this.context = context;
        shippingNumber = itemView.findViewById(R.id.tvShippingNumber);
        deliveryTitle = itemView.findViewById(R.id.tvEstimatedDeliveryTitle);
        deliveryTime = itemView.findViewById(R.id.tvEstimatedDeliveryTime);
        productsList = itemView.findViewById(R.id.rvProducts);
        carrierImage = itemView.findViewById(R.id.ivCarrierImage);
        carrierName = itemView.findViewById(R.id.tvCarrier);
        copyButton = itemView.findViewById(R.id.btnCopyGuideNumber);
        guideContainer = itemView.findViewById(R.id.rlGuideNumberContainer);
        guideNumber = itemView.findViewById(R.id.tvGuideNumber);
        deliveryCopy = itemView.findViewById(R.id.tvEstimatedDeliveryCopy);
        estimatedDelivery = itemView.findViewById(R.id.tvEstimatedDelivery);
        trackingBarImage = itemView.findViewById(R.id.ivTrackingOrderBarImage);
        stepOne = itemView.findViewById(R.id.tvOne);
        stepTwo = itemView.findViewById(R.id.tvTwo);
        stepThree = itemView.findViewById(R.id.tvThree);
        stepFour = itemView.findViewById(R.id.tvFour);
        returnStatus = itemView.findViewById(R.id.tvReturnStatus);
        preparingStatus = itemView.findViewById(R.id.tvPreparingShipping);
        startStatus = itemView.findViewById(R.id.tvStartStatus);
        endStatus = itemView.findViewById(R.id.tvEndStatus);
        trackingContainer = itemView.findViewById(R.id.llTrackingContainer);
        collapsedList = itemView.findViewById(R.id.rvTrackingCollapsed);
        trackingList = itemView.findViewById(R.id.rvTracking);
        showMoreContainer = itemView.findViewById(R.id.llShowMoreContainer);
        showMoreText = itemView.findViewById(R.id.tvShowMore);
        showMoreIcon = itemView.findViewById(R.id.ivShowMore);
        labelReadyPickUp = itemView.findViewById(R.id.tvReadyPickUp);
        labelDelivered = itemView.findViewById(R.id.tvDelivered);
    }

    @Override
    public void onClick(final View v) {
        // Ids other than the copy button and the show-more container match no case and do nothing.
        switch (v.getId()) {
            case R.id.btnCopyGuideNumber:
                // order must be set before a copy tap, since its tracking code is read first.
                String trackingCode = order.getTrackingCode();
                Fragment fragment = (ND_MyOrderTrackingFragment) trackingListener;
                // The clipboard copy runs whatever the context is; the null check below guards
                // only the snackbar.
                AppUtils2.copyToClipboard(fragment.getContext(), trackingCode);
                if (fragment.getContext() != null) {
                    // The snackbar is attached to the fragment's root view and shows the tracking
                    // code inserted into the guide-number format string.
                    AppUtils.showSnackbarSimple(fragment.getContext(), SnackbarType.SNACKBAR_COPIED_INFO, fragment.getView(),
                            String.format(fragment.getContext().getString(R.string.label_snackBar_guide_numberFormat),
                                    trackingCode), 5000);
                }
                break;
            case R.id.llShowMoreContainer:
                // Collapsing restores the show-more label and down arrow, collapses the full list
                // and shows the short list again. Each branch flips the flag first, so the next
                // tap takes the other branch: false, tap, true, tap, false.
                if (expanded) {
                    expanded = false;
                    showMoreText.setText(context.getString(R.string.label_showMoreInfo));
                    showMoreIcon.setImageResource(R.drawable.nd_ic_arrow_down);
                    AppUtils.collapseView(trackingList);
                    collapsedList.setVisibility(View.VISIBLE);
                } else {
                    // Expanding hides the collapsed list with GONE, not INVISIBLE, so it takes no
                    // space while the full list is open.
                    expanded = true;
                    showMoreText.setText(context.getString(R.string.label_showLessInfo));
                    showMoreIcon.setImageResource(R.drawable.nd_ic_arrow_up);
                    AppUtils.expandView(trackingList);
                    collapsedList.setVisibility(View.GONE);
                }
                break;
        }
    }
}
