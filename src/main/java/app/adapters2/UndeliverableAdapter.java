/*
 * Renders undeliverable checkout items from one mixed list, where the class of each element picks
 * the row: an UndeliverableHeaderModel gives a header, a ProductOrderItemModel gives a product
 * row, and a Boolean gives the action buttons. getItemViewType maps these to 0, 1 and 2, and
 * onCreateViewHolder inflates the matching layout and stores the parent's context.
 * onBindViewHolder checks the element's class again rather than the view type. The labels on the
 * button row depend on undeliverableCount, homeFlag and limit, and that row receives the customer
 * address and both listeners.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.checkout.UndeliverableHeaderModel;
import com.galnevik.android.model.customer.CustomerAddressModel;
import com.galnevik.android.model.order.ProductOrderItemModel;

import helpers.AddressHelper;
import app.adapters.CheckoutButtonsViewHolder;
import app.adapters.OrderItemViewHolder;
import app.adapters.UndeliverableViewHolder;
import app.di.AppUtils;
import app.di.AppUtils2;
import callbacks.ObjectListener;
import listeners.CheckoutListener;
import ui.clicks.AttributeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class UndeliverableAdapter extends RecyclerView.Adapter {
   public Context context;
   public final ObjectListener listener;
   public final CheckoutListener handler;
   public final List items;
   /**
    * Compared against 3 when the button row is bound; at 3 or more the row offers a single primary
    * action.
    */
   public final Integer undeliverableCount;
   /**
    * homeFlag and limit are compared with Objects.equals, so two nulls also count as equal and
    * choose the go-to-home label.
    */
   public final Integer homeFlag;
   public final Integer limit;
   public final CustomerAddressModel customer;

   public UndeliverableAdapter(ObjectListener listener, CheckoutListener handler, ArrayList items, Integer undeliverableCount, Integer homeFlag, Integer limit, CustomerAddressModel customer) {
      this.listener = listener;
      this.handler = handler;
      this.items = items;
      this.undeliverableCount = undeliverableCount;
      this.homeFlag = homeFlag;
      this.limit = limit;
      this.customer = customer;
   }

   @Override
   public int getItemViewType(int position) {
      if (this.items.get(position) instanceof UndeliverableHeaderModel) {
         return 0;
      } else if (this.items.get(position) instanceof ProductOrderItemModel) {
         return 1;
      } else {
         // Any element that is none of the three classes gets type 3, which onCreateViewHolder
         // serves with the product-row holder.
         return this.items.get(position) instanceof Boolean ? 2 : 3;
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      if (this.items.get(position) instanceof UndeliverableHeaderModel) {
         UndeliverableHeaderModel header = (UndeliverableHeaderModel)this.items.get(position);
         UndeliverableViewHolder holder = (UndeliverableViewHolder)viewHolder;
         int image = header.getImage();
         holder.headerImage.setImageResource(image);
         holder.titleText.setText(header.getTitle());
         TextView addressText = holder.addressText;
         // Hidden first so a recycled holder does not keep an earlier header's address; it is
         // shown again only when the address is valid.
         addressText.setVisibility(View.GONE);
         if (AddressHelper.isValidAddress(header.getAddressModel())) {
            addressText.setVisibility(View.VISIBLE);
            addressText.setText(AddressHelper.formatAddress(header.getAddressModel(), false));
         }
      } else {
         boolean hasUndeliverable;
         if (this.items.get(position) instanceof ProductOrderItemModel) {
            ProductOrderItemModel item = (ProductOrderItemModel)this.items.get(position);
            OrderItemViewHolder holder = (OrderItemViewHolder)viewHolder;
            Context context = holder.context;
            // The image URL comes from formatting the label_imageUrlFormat string resource with
            // the item's image value.
            AppUtils.loadImageDefaultSize(String.format(context.getString(R.string.label_imageUrlFormat), item.getImage()), holder.productImage);
            holder.productName.setText(item.getName());
            // Quantity and variant start hidden. The variant line comes back only when
            // isMeaningfulText accepts the variation, and it is formatted through label_option.
            holder.productQuantity.setVisibility(View.GONE);
            holder.productVariant.setVisibility(View.GONE);
            if (AppUtils2.isMeaningfulText(item.getVariation())) {
               holder.productVariant.setText(String.format(context.getString(R.string.label_option), item.getVariation()));
               holder.productVariant.setVisibility(View.VISIBLE);
            }

            holder.productQuantity.setVisibility(View.GONE);
            String priceText = AppUtils.formatCurrency(item.getUnitPrice(), true);
            holder.unitPrice.setText(priceText);
            Double itemPromo = AttributeUtils.getPromotionalPrice(item.getPromotionalPrices());
            AttributeUtils.showPromotionalPrice(holder.promoPrice, itemPromo);
         } else if (this.items.get(position) instanceof Boolean) {
            CheckoutButtonsViewHolder holder = (CheckoutButtonsViewHolder)viewHolder;
            // For example, count 3 with homeFlag 2 and limit 2 gives one go-to-home button. Count
            // 3 with homeFlag 1 gives one eliminate-them button.
            if (this.undeliverableCount >= 3) {
               hasUndeliverable = true;
            } else {
               hasUndeliverable = false;
            }

            boolean returnToHome;
            if (Objects.equals(this.homeFlag, this.limit)) {
               returnToHome = true;
            } else {
               returnToHome = false;
            }

            // These values are written to the holder on every bind, since the holder was built
            // with only the handler and listener.
            holder.hasUndeliverable = hasUndeliverable;
            holder.returnToHome = returnToHome;
            holder.address = this.customer;
            TextView button = holder.secondaryButton;
            // The secondary button is reset to hidden because the holder may be recycled; the
            // variable is then reused for the primary button.
            button.setVisibility(View.GONE);
            button = holder.primaryButton;
            Context context = holder.context;
            if (hasUndeliverable) {
               if (returnToHome) {
                  button.setText(context.getString(R.string.label_goToHome));
               } else {
                  button.setText(context.getString(R.string.label_eliminateThem));
               }
            } else {
               // Below 3, for example a count of 1, the primary button reads change address and
               // the secondary button appears again reading eliminate them.
               Button btn = holder.secondaryButton;
               String changeAddressText = context.getString(R.string.label_changeAddress);
               button.setText(changeAddressText);
               String eliminateText = context.getString(R.string.label_eliminateThem);
               btn.setText(eliminateText);
               btn.setVisibility(View.VISIBLE);
            }
         }
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The context field is first set here, from the parent, and is passed to the holders created
      // below.
      this.context = parent.getContext();
      LayoutInflater inflater = LayoutInflater.from(this.context);
      if (viewType != 0) {
         // Type 2 gets the buttons holder with the handler and listener; types 1 and 3 both get
         // the product-row holder.
         return (viewType != 2 ? new OrderItemViewHolder(this.context, inflater.inflate(R.layout.mod_list_undeliverable_item, parent, false)) : new CheckoutButtonsViewHolder(this.context, inflater.inflate(R.layout.mod_list_undeliverable_buttons_item, parent, false), this.handler, this.listener));
      } else {
         return new UndeliverableViewHolder(inflater.inflate(R.layout.mod_list_undeliverable_header_item, parent, false));
      }
   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }
}
