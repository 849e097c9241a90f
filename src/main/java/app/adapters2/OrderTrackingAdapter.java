/*
 * Builds the shipment-tracking screen of one order as a RecyclerView whose items are either a
 * String, shown as the delivery address card, or an OrderTracking, shown as a package card. Both
 * kinds read the public order field, so it has to be set before the first bind. A package card
 * matches its tracking items to the order's line items by SKU. It then fills a nested
 * OrderProductAdapter, the carrier logo or name, the tracking code, delivery dates and the status
 * bar from those matches. Depending on the order's flags, it may end with a preparing-shipment
 * message or a date-grouped event timeline fed to two TrackingEventAdapter lists.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.model.customer.myorders.OrderListItem;
import com.galnevik.android.model.customer.myorders.OrderTracking;
import com.galnevik.android.model.customer.myorders.OrderTrackingEvent;
import com.galnevik.android.model.customer.myorders.OrderTrackingHour;
import com.galnevik.android.model.customer.myorders.OrderTrackingItem;
import com.galnevik.android.model.entities.BannerModel;
import com.galnevik.android.model.order.OrderPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.adapters.OrderAddressViewHolder;
import app.adapters.OrderTrackingViewHolder;
import callbacks.OrderTrackingInterface;
import app.di.AppUtils;
import app.di.AppUtils2;
import helpers.AddressHelper;

public final class OrderTrackingAdapter extends RecyclerView.Adapter {

    public final List items;
    public final OrderTrackingInterface listener;
    public final Context context;

    /**
     * Set by the caller after construction; address rows read its shipping data, and package rows
     * read its packages and pickup-store flag.
     */
    public OrderListItem order;

    public OrderTrackingAdapter(Context context, List items, OrderTrackingInterface listener) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    /**
     * Strings map to type 1, and everything else, OrderTracking included, maps to type 2;
     * onCreateViewHolder turns 2 into a package holder and any other value into an address holder.
     */
    @Override public int getItemViewType(int position) {
        Object model = items.get(position);

        int viewType = 2;
        if (model instanceof String) {
            viewType = 1;
        } else if (model instanceof OrderTracking) {
            viewType = 2;
        }

        return viewType;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case 2:
                return new OrderTrackingViewHolder(context,
                        inflater.inflate(R.layout.mod_card_order_tracking, parent, false));

            case 1:
            default:
                return new OrderAddressViewHolder(context,
                        inflater.inflate(R.layout.mod_card_order_tracking_address, parent, false));
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the item's class rather than the view type, so an item that is neither a
        // String nor an OrderTracking gets a package holder from onCreateViewHolder but is left
        // unbound.
        if (items.get(position) instanceof String) {
            OrderAddressViewHolder viewHolder = (OrderAddressViewHolder) holder;
            viewHolder.order = order;

            String address =
                    AddressHelper.formatAddress(viewHolder.order.getShipping().getShipping(), false);
            if (address == null) {
                address = "";
            }
            viewHolder.address.setText(address);

            String phone =
                    AddressHelper.getPhoneNumber(viewHolder.order.getShipping().getShipping());
            // The phone line starts hidden on each bind and is shown only when a number exists,
            // formatted through label_summaryPhoneFormat.
            viewHolder.phone.setVisibility(View.GONE);
            if (!phone.isEmpty()) {
                String phoneLine =
                        String.format(viewHolder.context.getString(R.string.label_summaryPhoneFormat), phone);
                viewHolder.phone.setText(phoneLine);
                viewHolder.phone.setVisibility(View.VISIBLE);
            }
        } else if (items.get(position) instanceof OrderTracking) {
            OrderTrackingViewHolder viewHolder = (OrderTrackingViewHolder) holder;
            OrderTracking orderTracking = (OrderTracking) items.get(position);
            // selectedIndex is the adapter position, which also counts an address row placed
            // before the package; the shipping-number label below is formatted with this value.
            viewHolder.selectedIndex = position;
            viewHolder.trackingListener = listener;
            viewHolder.order = orderTracking;
            viewHolder.shipment = order;

            // For each tracking item, every line item in every package whose SKU equals the item's
            // simple SKU, ignoring case, is collected in tracking-item order. A SKU found in two
            // packages is added twice, and an unmatched SKU adds nothing. OrderProductAdapter
            // pairs this list with the tracking items by index, so the pairing lines up only when
            // each SKU matches exactly one line item.
            ArrayList<OrderLineItem> trackingItems = new ArrayList<>();
            for (OrderTrackingItem trackingItem : orderTracking.getItems()) {
                String sku = trackingItem.getSimpleSku();
                for (OrderPackage orderPackage : order.getPackages()) {
                    Map<String, List<OrderLineItem>> orderItems =
                            orderPackage.getItems();
                    for (Map.Entry<String, List<OrderLineItem>> entry : orderItems.entrySet()) {
                        for (OrderLineItem orderItem : entry.getValue()) {
                            if (orderItem.getSku().equalsIgnoreCase(sku)) {
                                trackingItems.add(orderItem);
                            }
                        }
                    }
                }
            }
            viewHolder.trackingItems = trackingItems;

            String packageLabel = String.format(viewHolder.context.getString(R.string.label_shippingNumberFormat), viewHolder.selectedIndex);
            viewHolder.shippingNumber.setText(packageLabel);

            String dtFormatted;
            viewHolder.deliveryTime.setText("");
            // The first matched line item decides the date: its updated delivery date as given,
            // otherwise its expected date formatted as dd/MM/yyyy; with no matches the text stays
            // empty.
            if (viewHolder.trackingItems != null && viewHolder.trackingItems.size() > 0) {
                String dt =
                        viewHolder.trackingItems.get(0).getUpdatedDeliveryDate() != null ? viewHolder.trackingItems.get(
                                0).getUpdatedDeliveryDate() : AppUtils2.formatDate("dd/MM/yyyy",
                                viewHolder.trackingItems.get(0).getExpectedDeliveryDate());
                dtFormatted = dt;
                viewHolder.deliveryTime.setText(dtFormatted);
            }

            viewHolder.productsList.setHasFixedSize(true);
            viewHolder.productsList.setLayoutManager(new LinearLayoutManager(viewHolder.context));
            // The nested list gets the tracking items and the matched line items as its two
            // parallel lists.
            viewHolder.productsList.setAdapter(new OrderProductAdapter(viewHolder.context, viewHolder.order.getItems(),
                    viewHolder.trackingItems, viewHolder.trackingListener));

            // Carrier image & name
            String carrierName = viewHolder.order.getCarrier() != null ? viewHolder.order.getCarrier() : "";
            carrierName = carrierName.toLowerCase();
            // -1 marks that no carrier logo was chosen.
            int carrierDrawableId = -1;
            viewHolder.carrierName.setText("");
            // Matching is by substring on the lowercased name, and the first hit wins. A carrier
            // reported as "UPS Ground" becomes "ups ground", matches "ups", shows the UPS logo and
            // leaves the name text empty. An unrecognised name is shown as lowercase text without
            // a logo, and a missing name shows the packing label.
            if (carrierName.contains("dhl")) {
                carrierDrawableId = R.drawable.nd_carrier_dhl;
            } else if (carrierName.contains("estafeta")) {
                carrierDrawableId = R.drawable.nd_carrier_estafeta;
            } else if (carrierName.contains("fedex")) {
                carrierDrawableId = R.drawable.nd_carrier_fedex;
            } else if (carrierName.contains("galnevik")) {
                carrierDrawableId = R.drawable.nd_carrier_galnevik;
            } else if (carrierName.contains("oca")) {
                carrierDrawableId = R.drawable.nd_carrier_oca;
            } else if (carrierName.contains("servient")) {
                carrierDrawableId = R.drawable.nd_carrier_servientrega;
            } else if (carrierName.contains("ups")) {
                carrierDrawableId = R.drawable.nd_carrier_ups;
            } else if (!carrierName.isEmpty()) {
                viewHolder.carrierName.setText(carrierName);
            } else {
                viewHolder.carrierName.setText(viewHolder.context.getString(R.string.label_packing));
            }
            if (carrierDrawableId != -1) {
                viewHolder.carrierImage.setImageResource(carrierDrawableId);
                viewHolder.carrierImage.setVisibility(View.VISIBLE);
            } else {
                viewHolder.carrierImage.setVisibility(View.GONE);
            }

            // Tracking code
            String code =
                    viewHolder.order.getTrackingCode() != null ? viewHolder.order.getTrackingCode() : "";
            // Without a code, the guide block is hidden and the copy button is made invisible,
            // keeping its space in the layout.
            if (code.isEmpty()) {
                viewHolder.guideNumber.setText("");
                viewHolder.guideContainer.setVisibility(View.GONE);
                viewHolder.copyButton.setVisibility(View.INVISIBLE);
            } else {
                // This marker value is shown as the invalid-guide text with copying disabled; other
                // codes keep the copy button enabled.
                viewHolder.copyButton.setEnabled(true);
                if (code.equals("NULL_TRACKING_CODE")) {
                    code = viewHolder.context.getString(R.string.label_invalidNumberGuide);
                    viewHolder.copyButton.setEnabled(false);
                }
                viewHolder.guideNumber.setText(code);
                // The holder handles copy clicks itself.
                viewHolder.copyButton.setOnClickListener(viewHolder);
                viewHolder.copyButton.setVisibility(View.VISIBLE);
            }

            viewHolder.estimatedDelivery.setText("");
            // The estimated-delivery field repeats the same date rule as deliveryTime above.
            if (viewHolder.trackingItems != null && viewHolder.trackingItems.size() > 0) {
                String dt =
                        viewHolder.trackingItems.get(0).getUpdatedDeliveryDate() != null ? viewHolder.trackingItems.get(
                                0).getUpdatedDeliveryDate() : AppUtils2.formatDate("dd/MM/yyyy",
                                viewHolder.trackingItems.get(0).getExpectedDeliveryDate());
                dtFormatted = dt;
                viewHolder.estimatedDelivery.setText(dtFormatted);
            }

            if (viewHolder.trackingItems != null && viewHolder.trackingItems.size() > 0) {

                // The status model is built from the first matched line item's package order model
                // and from whether the shipping address has a pickup store; its image drives the
                // tracking bar.
                BannerModel statusModel =
                        AppUtils.buildOrderStatusModel(viewHolder.trackingItems.get(0).getPackageOrderModel(),
                                viewHolder.shipment.getShipping().getShipping().getPickupStore() != null, false);
                int image = statusModel.getImage();
                viewHolder.trackingBarImage.setImageResource(image);

                // Only a package whose status is exactly "delivered", case-sensitive, gets title
                // and copy text, and both are set to the status copy.
                if (viewHolder.trackingItems.get(0).getPackageOrderModel().getStatus().equals("delivered")) {
                    viewHolder.deliveryTitle.setText(statusModel.getCopy());
                    viewHolder.deliveryCopy.setText(statusModel.getCopy());
                } else {
                    viewHolder.deliveryTitle.setText("");
                    viewHolder.deliveryCopy.setText("");
                }

                // All step labels are cleared first because holders are recycled. The switch then
                // writes the status copy into the single label matching the bar image, and an
                // image outside the five cases leaves every label blank.
                viewHolder.startStatus.setText("");
                viewHolder.endStatus.setText("");
                viewHolder.returnStatus.setText("");
                viewHolder.stepTwo.setText("");
                viewHolder.stepThree.setText("");
                viewHolder.labelReadyPickUp.setText("");
                viewHolder.labelDelivered.setText("");

                int statusImage = statusModel.getImage();
                switch (statusImage) {
                    case R.drawable.nd_tracking_bar_1:
                        viewHolder.startStatus.setText(statusModel.getCopy());
                        break;

                    case R.drawable.nd_tracking_bar_4:
                        viewHolder.endStatus.setText(statusModel.getCopy());
                        break;

                    case R.drawable.nd_tracking_bar_11:
                        viewHolder.returnStatus.setText(statusModel.getCopy());
                        break;

                    case R.drawable.nd_tracking_bar_2:
                        viewHolder.stepTwo.setText(statusModel.getCopy());
                        break;

                    case R.drawable.nd_tracking_bar_3:
                        viewHolder.stepThree.setText(statusModel.getCopy());
                        break;
                }
            }

            // Preparing shipment string
            String preparingShipment =
                    viewHolder.order.getPreparingShipment() != null ? viewHolder.order.getPreparingShipment() : "";
            // Both the preparing message and the tracking timeline start hidden, so at most one of
            // them is shown for this card.
            viewHolder.preparingStatus.setVisibility(View.GONE);
            viewHolder.trackingContainer.setVisibility(View.GONE);
            // When tracking information is off, a preparing message exists and the first matched
            // item is not delivered (ignoring case), the card shows that message instead of the
            // timeline and returns early. The message is replaced by label_yourOrderIsOnWay when
            // the status copy equals "En camino", ignoring case.
            if (!viewHolder.order.getShowTrackingInformation() && !preparingShipment.isEmpty()) {
                if (viewHolder.trackingItems != null && viewHolder.trackingItems.size() > 0 && !viewHolder.trackingItems.get(0).getStatus().equalsIgnoreCase(
                        "delivered")) {
                    BannerModel statusModel =
                            AppUtils.buildOrderStatusModel(viewHolder.trackingItems.get(0).getPackageOrderModel(),
                                    viewHolder.shipment.getShipping().getShipping().getPickupStore() != null, false);
                    viewHolder.preparingStatus.setText(preparingShipment);
                    if (statusModel.getCopy().equalsIgnoreCase("En camino")) {
                        viewHolder.preparingStatus.setText(viewHolder.context.getString(R.string.label_yourOrderIsOnWay));
                    }

                    viewHolder.preparingStatus.setVisibility(View.VISIBLE);
                    return;
                }
            }

            // The timeline needs tracking information enabled and at least one event.
            if (viewHolder.order.getShowTrackingInformation() && (viewHolder.order.getEvents() != null && viewHolder.order.getEvents().size() > 0)) {

                // Date headers (strings) followed by the hour entries of that date
                ArrayList<Object> trackingModels = new ArrayList<>();
                // Events with no creation time are skipped. A date header is added only when an
                // event's formatted date differs from the previous header, so events E1 and E2 on
                // one day and E3 on the next yield [day1, E1, E2, day2, E3]. A day that recurs
                // after another day gets a second header.
                String lastDate = "";
                for (OrderTrackingEvent orderTrackingEvent : viewHolder.order.getEvents()) {
                    if (orderTrackingEvent.getCreatedAt() != null) {
                        String currentDate = AppUtils.formatDateString(AppUtils2.formatDate("yyyy/MM/dd",
                                orderTrackingEvent.getCreatedAt()));
                        if (!lastDate.equalsIgnoreCase(currentDate)) {
                            trackingModels.add(currentDate);
                            lastDate = currentDate;
                        }

                        OrderTrackingHour orderTrackingHour = new OrderTrackingHour();
                        orderTrackingHour.setHour(AppUtils2.formatDate("HH:mm",
                                orderTrackingEvent.getCreatedAt()));
                        orderTrackingHour.setDescription(orderTrackingEvent.getDescription());
                        trackingModels.add(orderTrackingHour);
                    }
                }

                // The collapsed preview and the full list use two adapters over the same
                // trackingModels list.
                viewHolder.collapsedList.setHasFixedSize(true);
                viewHolder.collapsedList.setLayoutManager(new LinearLayoutManager(viewHolder.context));
                viewHolder.collapsedList.setAdapter(new TrackingEventAdapter(viewHolder.context, trackingModels));

                viewHolder.trackingList.setHasFixedSize(true);
                viewHolder.trackingList.setLayoutManager(new LinearLayoutManager(viewHolder.context));
                viewHolder.trackingList.setAdapter(new TrackingEventAdapter(viewHolder.context, trackingModels));

                // The full list starts collapsed, and the holder handles taps on
                // showMoreContainer.
                AppUtils.collapseView(viewHolder.trackingList);
                viewHolder.showMoreContainer.setOnClickListener(viewHolder);
                viewHolder.trackingContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override public int getItemCount() {
        // Every entry of items is one row, the address string included.
        return items.size();
    }
}
