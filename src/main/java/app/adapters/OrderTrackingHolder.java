/*
 * Holds one product line of an order tracking list and turns a tap on the row into a request to
 * open that order's tracking. The constructor caches the name, quantity, seller, image and tag
 * views. The adapter must set order and listener before a tap can do anything.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.myorders.OrderTrackingItem;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.fragments.myaccount.ND_MyOrderTrackingFragment;
import callbacks.OrderTrackingInterface;
import app.di.AppUtils;

public final class OrderTrackingHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener {
  public final Context context;
  public final TextView productName;
  public final ImageView productImage;
  public final TextView quantityText;
  public final TextView sellerText;
  public final LinearLayout tagsContainer;
  public OrderLineItem item;
  public OrderTrackingInterface listener;
  public OrderTrackingItem order;

  public OrderTrackingHolder(Context context, View itemView) {
    super(itemView);

    this.context = context;

    RelativeLayout orderContainer = itemView.findViewById(R.id.rlOrderTrackingContainer);
    tagsContainer = itemView.findViewById(R.id.llTagsContainer);
    View productImageContainer =
            itemView.findViewById(R.id.flProductImageContainer);
    // The product image is found inside the image frame, not searched across the whole row.
    productImage = productImageContainer.findViewById(R.id.ivMainImage);
    productName = itemView.findViewById(R.id.tvProductName);
    quantityText = itemView.findViewById(R.id.tvQuantity);
    sellerText = itemView.findViewById(R.id.tvSeller);

    // Only a logged-in user gets the row tap; for anyone else the container is made neither
    // clickable nor focusable, so onClick is never reached from it.
    if (AppUtils.isUserLoggedIn(context)) {
      orderContainer.setOnClickListener(this);
    } else {
      orderContainer.setClickable(false);
      orderContainer.setFocusable(false);
    }
  }

  @Override
  public void onClick(View view) {
    // The tap is ignored unless an order is bound and it has both a slug and a name; then only the
    // slug is passed on, with null as the second argument. The listener must be an
    // ND_MyOrderTrackingFragment, or the cast throws.
    if (order != null && order.getSlug() != null && order.getName() != null) {
      String slug = order.getSlug();
      order.getName();
      ((ND_MyOrderTrackingFragment) listener).onOrderTrackingClick(slug, null);
    }
  }
}
