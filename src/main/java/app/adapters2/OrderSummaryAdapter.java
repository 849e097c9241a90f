/*
 * Renders an order detail screen as one RecyclerView list built from a raw `items` list that mixes
 * model objects with marker strings. getItemViewType maps each element to a view-type constant by
 * its runtime class, and for strings by exact text; onCreateViewHolder inflates the matching
 * layout and holder; onBindViewHolder fills it by testing the element's class in the same order,
 * so each cast meets the holder created for that type. The `context` field is captured in
 * onCreateViewHolder and read later by the container and invoice bindings. Click and swipe actions
 * go to `listener`, and the summary and coupon rows read the fixed `order`.
 */
package app.adapters2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.OrderDetailCallback;
import androidx.core.content.ContextCompat;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.StoreSessionCache;
import app.adapters.InvoiceGenerateHolder;
import app.adapters.OrderActionViewHolder;
import app.adapters.OrderSummaryViewHolder;
import app.adapters.OrderViewHolder;
import app.adapters.SummaryContainerViewHolder;
import app.adapters.TrackingOrderViewHolder;
import app.adapters.WarrantyViewHolder;
import app.modal.DispatchingClickListener;
import app.ui.enums.OrderSummaryType;
import app.ui.enums.RefundType;

import app.di.SwipeStateListener;
import com.galnevik.android.R;
import com.galnevik.android.model.customer.OrderLineItem;
import com.galnevik.android.model.customer.myorders.OrderListItem;
import com.galnevik.android.model.entities.StatusCardModel;
import com.galnevik.android.model.order.CancellableOrder;
import com.galnevik.android.model.order.InvoiceDataModel;
import com.galnevik.android.model.order.OrderPackage;
import com.galnevik.android.model.order.RefundDetailModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each adapter position holds either a model object (order, line item, cancellable order, invoice
 * data) or a String marker, and everything below branches on which of these it is.
 */
public final class OrderSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     * ORDER_CONTAINER also serves as the fallback for unmatched elements, and CANCEL_ORDER_BUTTON
     * covers both the "cancelOrder" marker and CancellableOrder objects.
     */
    private static final int ORDER_CONTAINER = 0;
    private static final int ORDER_LINE_ITEM = 1;
    private static final int ORDER_SUMMARY = 2;
    private static final int TRACKING_BUTTON = 3;
    private static final int CANCEL_ORDER_BUTTON = 4;
    private static final int RETURN_ORDER_BUTTON = 5;
    private static final int INVOICE_GENERATE = 6;
    private static final int CONTACT_US_HERE_BUTTON = 7;
    private static final int WARRANTY_BUTTON = 8;

    /**
     * Raw list of mixed element types. getItemCount, getItemViewType and onBindViewHolder all
     * index it directly, so it must be non-null. setItems only swaps the reference and makes no
     * notify call, so the list is redrawn only when the RecyclerView is notified separately.
     */
    public List items;
    /**
     * Null until the first holder is created; onCreateViewHolder overwrites it with the parent's
     * context each time. The container and invoice bindings depend on it being set by then.
     */
    public Context context;
    /**
     * Handed to the button holders, the click dispatchers and each line-item holder, so every row
     * action goes to this one callback.
     */
    public final OrderDetailCallback listener;
    /**
     * Supplies the order number used by the tracking button and the coupon rows, and every amount
     * shown in the "summary" row.
     */
    public final OrderListItem order;

    /**
     * Only stores the three references. `context` is not set here, because it comes from the
     * parent view on first holder creation.
     */
    public OrderSummaryAdapter(List items, OrderDetailCallback listener, OrderListItem order) {
        this.listener = listener;
        this.order = order;
        this.items = items;
    }

    /**
     * Returns the same list the adapter reads, not a copy, so changes made through it affect the
     * adapter directly.
     */
    public final List getItems() {
        return items;
    }

    /**
     * Replaces the backing list without any notify call.
     */
    public final void setItems(List items) {
        this.items = items;
    }

    /**
     * Classes are tested in a fixed order and strings are compared exactly and case-sensitively.
     * Any string that is not one of the five listed markers becomes CONTACT_US_HERE_BUTTON:
     * "summary" gives 2, but "contactUsHere" or any unknown text gives 7. A non-null element of an
     * unlisted class falls through to ORDER_CONTAINER (0).
     */
    @Override
    public final int getItemViewType(int position) {
        if (items.get(position) instanceof OrderListItem) {
            return ORDER_CONTAINER;
        } else if (items.get(position) instanceof OrderLineItem) {
            return ORDER_LINE_ITEM;
        } else if (items.get(position) instanceof String) {
            if (items.get(position).toString().equals("summary")) {
                return ORDER_SUMMARY;
            } else if (items.get(position).toString().equals("trackingOrder")) {
                return TRACKING_BUTTON;
            } else if (items.get(position).toString().equals("cancelOrder")) {
                return CANCEL_ORDER_BUTTON;
            } else if (items.get(position).toString().equals("returnOrder")) {
                return RETURN_ORDER_BUTTON;
            } else if (items.get(position).toString().equals("warrantyOrder")) {
                return WARRANTY_BUTTON;
            } else {
                return CONTACT_US_HERE_BUTTON;
            }
        } else if (items.get(position) instanceof CancellableOrder) {
            return CANCEL_ORDER_BUTTON;
        } else if (items.get(position) instanceof InvoiceDataModel) {
            return INVOICE_GENERATE;
        }
        // Reached by elements of any unlisted class, which then get the container layout.
        // onBindViewHolder has no branch for them, so their holder is left as inflated.
        return ORDER_CONTAINER;
    }

    /**
     * Inflates with attachToRoot false, as RecyclerView requires, since the RecyclerView attaches
     * holder views itself. The three OrderActionViewHolder rows share one holder class and are
     * told apart only by the integer passed in: 0 for cancel, 2 for return, 1 for contact-us.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        // Cached for onBindViewHolder's container and invoice branches, which read the field
        // instead of the holder's context.
        context = parent.getContext();
        switch (viewType) {
            case ORDER_LINE_ITEM:
                viewHolder = new OrderViewHolder(context, inflater.inflate(R.layout.mod_card_tracking_order_item, parent, false));
                break;
            case ORDER_SUMMARY:
                viewHolder = new OrderSummaryViewHolder(context, inflater.inflate(R.layout.mod_card_summary_order, parent, false));
                break;
            case TRACKING_BUTTON:
                // The order number is read when the holder is created. `order` is final, so a
                // recycled tracking holder still carries the right number.
                viewHolder = new TrackingOrderViewHolder(inflater.inflate(R.layout.mod_summary_tracking_order_button, parent, false), listener, order.getOrderNumber());
                break;
            case CANCEL_ORDER_BUTTON:
                viewHolder = new OrderActionViewHolder(inflater.inflate(R.layout.mod_summary_cancel_order_button, parent, false), listener, 0);
                break;
            case RETURN_ORDER_BUTTON:
                viewHolder = new OrderActionViewHolder(inflater.inflate(R.layout.mod_summary_return_order_button, parent, false), listener, 2);
                break;
            case INVOICE_GENERATE:
                viewHolder = new InvoiceGenerateHolder(inflater.inflate(R.layout.mod_summary_invoice_generate_button, parent, false), listener);
                break;
            case CONTACT_US_HERE_BUTTON:
                viewHolder = new OrderActionViewHolder(inflater.inflate(R.layout.mod_contact_us_here_button, parent, false), listener, 1);
                break;
            case WARRANTY_BUTTON:
                viewHolder = new WarrantyViewHolder(inflater.inflate(R.layout.mod_summary_warranty_order_button, parent, false), listener);
                break;
            default:
                // Handles ORDER_CONTAINER and any other code, so every view type yields a non-null
                // holder.
                viewHolder = new SummaryContainerViewHolder(inflater.inflate(R.layout.mod_cards_summary_container, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Branches on the element's class in the same order as getItemViewType, so each cast matches
     * the holder created for that position. Views are hidden or reset before being shown
     * conditionally because RecyclerView reuses holders across positions. CancellableOrder
     * elements match no branch, so their holder keeps its own setup.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (items.get(position) instanceof OrderListItem) {
            OrderListItem OrderListItem = (OrderListItem) items.get(position);
            SummaryContainerViewHolder container = (SummaryContainerViewHolder) holder;
            // Uses the field set in onCreateViewHolder, not a context taken from the holder.
            Context context = this.context;
            ViewPager pager = container.viewPager;
            // Pages are collected in display order, and SUMMARY_ORDER is always first. For
            // example, a home delivery with a billing address and no invoice address yields
            // [SUMMARY_ORDER, SUMMARY_ORDER_ADDRESS, SUMMARY_ORDER_BANK_ADDRESS], which is three
            // tabs.
            final ArrayList<OrderSummaryType> typesList = new ArrayList();
            typesList.add(OrderSummaryType.SUMMARY_ORDER);
            // getShipping() itself is dereferenced without a check, so the outer shipping object
            // must be present. The address page is added only when the inner shipping data exists,
            // and the pickup-store variant replaces the home-address one.
            if (OrderListItem.getShipping().getShipping() != null) {
                if (OrderListItem.getShipping().getShipping().getPickupStore() != null) {
                    typesList.add(OrderSummaryType.SUMMARY_ORDER_ADDRESS_STORE);
                } else {
                    typesList.add(OrderSummaryType.SUMMARY_ORDER_ADDRESS);
                }
            }
            if (OrderListItem.getBillingAddress() != null)
                typesList.add(OrderSummaryType.SUMMARY_ORDER_BANK_ADDRESS);
            if (OrderListItem.getInvoiceAddress() != null)
                typesList.add(OrderSummaryType.SUMMARY_ORDER_INVOICE_ADDRESS);

            // Any exception from setting the pager adapter or linking the tabs is caught, so
            // binding continues and the exception message is not shown to the user.
            try {
                pager.setAdapter(new OrderCopyAction(context, OrderListItem, typesList));
                // Linked after the adapter is set, so TabLayout builds its tabs from the pages
                // just supplied.
                container.tabLayout.setupWithViewPager(pager);
            } catch (Exception e) {
                e.getLocalizedMessage();
            }
        } else if (items.get(position) instanceof OrderLineItem) {
            // The holder's own fields are filled first because the holder is itself registered
            // below as the click listener for several views and needs the item, callback and order
            // number when clicked.
            OrderLineItem orderLineItem = (OrderLineItem) items.get(position);
            OrderViewHolder orderLineItemHolder = (OrderViewHolder) holder;
            String orderNumber = order.getOrderNumber();
            orderLineItemHolder.order = orderLineItem;
            orderLineItemHolder.orderDetailListener = listener;
            orderLineItemHolder.orderNumber = orderNumber;
            Context context = orderLineItemHolder.context;

            // Stays null unless the line item has a package model or a refund-coupon model, and
            // the status views below are updated only when it is set.
            StatusCardModel statusCardModel = null;

            if (orderLineItem.getPackageOrderModel() != null) {
                OrderPackage pkg = orderLineItem.getPackageOrderModel();
                // Dereferences the nested shipping object, so a package line item must carry
                // shipping data. An item counts as pickup-in-store when a pickup store is set.
                Boolean isPickupInStore = orderLineItem.getShipping().getShipping().getPickupStore() != null;
                Boolean hasDescription = orderLineItem.getPackageOrderModel().getDescriptionStatus() != null;
                String returnType = orderLineItem.getReturnType();
                String returnDate = orderLineItem.getReturnDate();
                String packageStatus = pkg.getStatus();
                String deliveryType = pkg.getShipmentStatus();
                String descriptionSubstatus = pkg.getDescriptionStatus();
                // With no return type, the date text is the package's friendly status; otherwise
                // it is the fixed prefix followed by the return date. getReturnType() must be
                // non-null because isEmpty is called on it.
                String statusDate = returnType.isEmpty() ? pkg.getFriendlyStatus() : "Realizado el: \n" + returnDate;
                // Chooses the status key. No return type gives the package sub-status, "refund"
                // gives SPECIAL_PARTNER_REFUNDED, and any other value, for example "sameProduct",
                // gives SPECIAL_PARTNER_RETURNED.
                String productStatus = returnType.isEmpty() ? pkg.getSubStatus() : returnType.equals("refund") ? "SPECIAL_PARTNER_REFUNDED" : "SPECIAL_PARTNER_RETURNED";
                // Label, message, color resource and small icon resource are all derived from the
                // same status inputs. The refund type is fixed to REFUND_UNKNOW for package rows,
                // and the four values are combined into one StatusCardModel.
                String label = AppUtils.getStatusText(packageStatus, productStatus, deliveryType, descriptionSubstatus, isPickupInStore, RefundType.REFUND_UNKNOW);
                String copy = AppUtils.getStatusMessage(packageStatus, productStatus, Boolean.FALSE, hasDescription, AppUtils.getStatusDate(packageStatus, pkg, null), statusDate);
                Integer color = AppUtils.getStatusColor(packageStatus, productStatus, deliveryType, descriptionSubstatus, RefundType.REFUND_UNKNOW);
                Integer image = AppUtils.getStatusIconSmall(packageStatus, productStatus, deliveryType, descriptionSubstatus, isPickupInStore, RefundType.REFUND_UNKNOW);
                statusCardModel = new StatusCardModel(label, copy, color, image);

                // Hidden first so a recycled holder does not keep it; only the special-partner
                // branch below shows it again.
                orderLineItemHolder.returnRequestedContainer.setVisibility(View.GONE);
                // True only when the package status is exactly "returnRequested"; for any other
                // status the already-received button logic runs instead.
                Boolean hasBeenReceived = orderLineItem.getPackageOrderModel().getStatus().equals("returnRequested");
                if(hasBeenReceived){
                    String specialPartnerName = orderLineItem.getSpecialPartnerName();
                    // With no special partner, the return-slip guide is offered only when the
                    // first sub-item exists, has a positive id and allows showing the return slip.
                    // The && chain reaches get(0) only after confirming that the list has at least
                    // one element.
                    if(specialPartnerName.isEmpty()) {
                        int subItemsSize = AppUtils.nonNullList(orderLineItem.getSubItems()).size();
                        if(subItemsSize > 0 && orderLineItem.getSubItems().get(0).getId() > 0 && orderLineItem.getSubItems().get(0).isShowReturnSlip()){
                            orderLineItemHolder.guideButton.setVisibility(View.VISIBLE);
                            orderLineItemHolder.alreadyReceivedContainer.setVisibility(View.VISIBLE);
                            orderLineItemHolder.guideButton.setOnClickListener(orderLineItemHolder);
                        }else{
                            orderLineItemHolder.guideButton.setVisibility(View.GONE);
                            orderLineItemHolder.alreadyReceivedContainer.setVisibility(View.GONE);
                        }
                    }else{
                        // With a special partner, the return-requested block is shown, and its
                        // content depends on whether the return type is decided yet.
                        orderLineItemHolder.returnRequestedContainer.setVisibility(View.VISIBLE);

                        // No return type yet. Extra information is looked up in the store settings
                        // only when the partner name matches one of the two localized partner
                        // labels, compared case-insensitively; any other partner leaves the text
                        // empty, which hides the stores button.
                        if(orderLineItem.getReturnType().isEmpty()) {
                            String moreNormally = "";
                            if(orderLineItem.getSpecialPartnerName().equalsIgnoreCase(context.getString(R.string.label_falabella))){
                                moreNormally =  StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getSpecial_partners().getFalabella();
                            }else if(orderLineItem.getSpecialPartnerName().equalsIgnoreCase(context.getString(R.string.label_sodimac))){
                                moreNormally =  StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getSpecial_partners().getSodimac();
                            }

                            orderLineItemHolder.moreInfoText.setOnClickListener(orderLineItemHolder);
                            orderLineItemHolder.storesButton.setVisibility(moreNormally.isEmpty() ? View.GONE : View.VISIBLE);

                            if(!moreNormally.isEmpty()){
                                // The dispatcher carries code 8 together with the holder and the
                                // settings text, and is attached only when that text is non-empty.
                                orderLineItemHolder.storesButton.setOnClickListener(new OnClickDispatcher(8, orderLineItemHolder, moreNormally));
                            }

                            // The partner name is capitalized before being placed into the
                            // localized template.
                            String returnReason = String.format(context.getString(R.string.label_summaryReturnRequested), AppUtils2.capitalize(orderLineItem.getSpecialPartnerName()));
                            orderLineItemHolder.returnProductText.setText(returnReason);
                        }else{
                            // Return type already set, so the partner stores and more-info links
                            // are hidden and only the explanatory text stays.
                            orderLineItemHolder.storesButton.setVisibility(View.GONE);
                            orderLineItemHolder.moreInfoText.setVisibility(View.GONE);
                            orderLineItemHolder.returnProductText.setVisibility(View.VISIBLE);

                            // "refund" is matched exactly, while "sameProduct" below is matched
                            // ignoring case; every other value uses the other-product wording.
                            if (orderLineItem.getReturnType().equals("refund")) {
                                String returnReason = String.format(context.getString(R.string.label_refundProduct), AppUtils2.capitalize(orderLineItem.getSpecialPartnerName()));
                                orderLineItemHolder.returnProductText.setText(returnReason);
                            } else {
                                // Both halves follow the same sameProduct test. Part one is the
                                // template filled with the partner name, and part two is a phrase
                                // expected inside it that gets highlighted.
                                String returnLabelPartOne = orderLineItem.getReturnType().equalsIgnoreCase("sameProduct") ?  context.getString(R.string.label_returnSameProduct) : context.getString(R.string.label_returnOtherProduct);
                                String returnLabelPartTwo = orderLineItem.getReturnType().equalsIgnoreCase("sameProduct") ?  context.getString(R.string.label_sameProduct) : context.getString(R.string.label_otherProduct);
                                String returnReason = String.format(returnLabelPartOne, AppUtils2.capitalize(orderLineItem.getSpecialPartnerName()));
                                int textLength = returnLabelPartTwo.length();
                                Spannable spannable = new SpannableString(returnReason);
                                // The span is added only if the phrase occurs in the formatted
                                // text. For example, a phrase of length 12 found at index 30 is
                                // colored black over characters 30 to 42. EXCLUSIVE_EXCLUSIVE
                                // keeps text inserted at either edge uncolored.
                                if(returnReason.contains(returnLabelPartTwo)) {
                                    int start = returnReason.indexOf(returnLabelPartTwo);
                                    spannable.setSpan(new ForegroundColorSpan(Color.BLACK), start, start + textLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                orderLineItemHolder.returnProductText.setText(spannable);
                            }
                        }
                    }
                }else{
                    // For any other package status, the already-received title, button and
                    // container are shown together when the flag is true. Otherwise they are
                    // hidden and the click listener is removed, so a recycled holder does not keep
                    // a stale handler.
                    Boolean visibilityAlreadyReceivedButton = AppUtils.booleanOrFalse(orderLineItem.getPackageOrderModel().getAllowReceivedNotifyAvailable());
                    if(visibilityAlreadyReceivedButton){
                        orderLineItemHolder.alreadyReceivedTitle.setVisibility(View.VISIBLE);
                        orderLineItemHolder.returnOrderButton.setOnClickListener(orderLineItemHolder);
                        orderLineItemHolder.returnOrderButton.setVisibility(View.VISIBLE);
                        orderLineItemHolder.alreadyReceivedContainer.setVisibility(View.VISIBLE);
                    }else{
                        orderLineItemHolder.alreadyReceivedTitle.setVisibility(View.GONE);
                        orderLineItemHolder.returnOrderButton.setOnClickListener(null);
                        orderLineItemHolder.returnOrderButton.setVisibility(View.GONE);
                        orderLineItemHolder.alreadyReceivedContainer.setVisibility(View.GONE);
                    }
                }
                // Runs after the return checks. For a package whose sub-status equals
                // DELIVERY_EXCEPTION_WRONG_ADDRESS, ignoring case, it shows the shared title with
                // the address-validation text and the container whatever the earlier checks
                // decided, and it adds the change-address button.
                orderLineItemHolder.changeAddressButton.setVisibility(View.GONE);
                boolean validationAddress = orderLineItem.getPackageOrderModel().getSubStatus().equalsIgnoreCase("DELIVERY_EXCEPTION_WRONG_ADDRESS");
                if(validationAddress){
                    orderLineItemHolder.alreadyReceivedTitle.setVisibility(View.VISIBLE);
                    orderLineItemHolder.alreadyReceivedTitle.setText(context.getString(R.string.label_summaryAddressValidationDesc));
                    orderLineItemHolder.alreadyReceivedContainer.setVisibility(View.VISIBLE);

                    orderLineItemHolder.changeAddressButton.setVisibility(View.VISIBLE);
                    orderLineItemHolder.changeAddressButton.setOnClickListener(orderLineItemHolder);
                }
            } else if (orderLineItem.getRefundCouponsOrderModel() != null) {
                // Refund type priority: a non-empty cancellation reason wins, then a non-empty
                // return reason, and otherwise it stays REFUND_UNKNOW. Status text, color and icon
                // all use this type with blank product, delivery and description inputs.
                RefundType refundType = RefundType.REFUND_UNKNOW;
                if(!orderLineItem.getRefundCouponsOrderModel().getCancellationReason().isEmpty()){
                    refundType = RefundType.REFUND_BY_CANCELLATION;
                }else if(!orderLineItem.getRefundCouponsOrderModel().getReturnReason().isEmpty()){
                    refundType = RefundType.REFUND_BY_RETURN;
                }

                RefundDetailModel refundDetail = orderLineItem.getRefundCouponsOrderModel();
                String packageStatus = refundDetail.getStatus();
                String label = AppUtils.getStatusText(packageStatus, "", "", "", Boolean.FALSE, refundType);
                // The third argument tests only that a cancellation reason object exists, not that
                // it is non-empty.
                String copy = AppUtils.getStatusMessage(packageStatus, "", refundDetail.getCancellationReason() != null, Boolean.FALSE, AppUtils.getPackageStatusDate(packageStatus, null, refundDetail), refundDetail.getFriendlyStatus());
                Integer color = AppUtils.getStatusColor(packageStatus, "", "", "", refundType);
                Integer image = AppUtils.getStatusIconSmall(packageStatus, "", "", "", Boolean.FALSE, refundType);
                statusCardModel = new StatusCardModel(label, copy, color,image);
            }

            String updatedDeliveryDate = AppUtils2.formatDisplayDate(orderLineItem.getUpdatedDeliveryDate());
            orderLineItemHolder.estimatedDeliveryTime.setText(updatedDeliveryDate);

            // Quantity title
            orderLineItemHolder.quantityContainer.setVisibility(View.GONE);
            // The quantity label appears only when the quantity's text is neither empty nor "1". A
            // quantity of 3 shows the formatted label, while 1 leaves the container hidden.
            // getQuantity() must be non-null.
            if(!orderLineItem.getQuantity().toString().isEmpty() && !orderLineItem.getQuantity().toString().equals("1")) {
                String quantityText = String.format(context.getString(R.string.label_orderItemsQuantity), orderLineItem.getQuantity().toString());
                orderLineItemHolder.quantityText.setText(quantityText);
                orderLineItemHolder.quantityContainer.setVisibility(View.VISIBLE);
            }

            // statusCardModel is only assigned when the line item has a package model or a refund
            // coupon model; for a line item with neither the status views are left as they are.
            if (statusCardModel != null) {
                // getColor holds a color resource id, which ContextCompat resolves against the
                // holder's context into an ARGB value.
                int colorStatus = ContextCompat.getColor(context, statusCardModel.getColor());
                orderLineItemHolder.headerLayout.setBackgroundColor(colorStatus);

                String statusText = statusCardModel.getCopy();
                // For a package whose status is "in_store_pickup", the status line uses the
                // model's status copy instead of its message. The description below swaps the
                // other way, so the two texts trade places for in-store pickup.
                statusText = Boolean.valueOf(orderLineItem.getPackageOrderModel() != null? orderLineItem.getPackageOrderModel().getStatus().equals("in_store_pickup") : false) ? statusCardModel.getStatusCopy() : statusText;
                orderLineItemHolder.statusText.setText(statusText);
            }

            // Both delivery views are hidden for every line item, after the formatted date has
            // been written into the time view.
            orderLineItemHolder.estimatedDeliveryTitle.setVisibility(View.GONE);
            orderLineItemHolder.estimatedDeliveryTime.setVisibility(View.GONE);

            AppUtils.loadImageDefaultSize(orderLineItem.getImage(), orderLineItemHolder.productImage);

            orderLineItemHolder.productName.setText(orderLineItem.getName());
            if (statusCardModel != null) {
                // The status card's small icon resource id is set directly on the image view.
                orderLineItemHolder.statusImage.setImageResource(statusCardModel.getImage());

                String statusDescription = statusCardModel.getStatusCopy();
                // For in-store pickup the description becomes the pickup template filled with the
                // lowercased message; otherwise it is the status copy.
                statusDescription = Boolean.valueOf(orderLineItem.getPackageOrderModel() != null? orderLineItem.getPackageOrderModel().getStatus().equals("in_store_pickup") : false) ? String.format(context.getString(R.string.label_inStorePickUp), statusCardModel.getCopy().toLowerCase()) : statusDescription;
                orderLineItemHolder.statusDescription.setText(statusDescription);
            }

            // Coupon views are reset on every bind. The containers use GONE and take no space,
            // while the two amount views use INVISIBLE so they keep their layout space when no
            // amount is shown.
            orderLineItemHolder.couponIncludeContainer.setVisibility(View.GONE);
            orderLineItemHolder.couponContainer.setVisibility(View.GONE);
            orderLineItemHolder.couponOriginalValue.setVisibility(View.INVISIBLE);
            orderLineItemHolder.couponCurrentValue.setVisibility(View.INVISIBLE);

            TextView originalAmount = orderLineItemHolder.couponOriginalValue;
            TextView availableAmount = orderLineItemHolder.couponCurrentValue;
            // Spent or expired coupons keep the coupon views hidden
            Date date = orderLineItem.getHasCoupon() ? AppUtils2.parseIsoDate(orderLineItem.getRefundCouponsOrderModel().getRefundLimitDate()) : null;
            // The coupon block is shown only when the item has a coupon, its available amount is
            // non-zero and its limit date is in the future. An available amount of 0 keeps it
            // hidden even with a future date.
            if (orderLineItem.getHasCoupon() && orderLineItem.getRefundCouponsOrderModel().getAvailableAmount() != 0 && AppUtils.isFutureDate(date)) {

                String code = orderLineItem.getRefundCouponsOrderModel().getCode();
                orderLineItemHolder.couponCode.setText(code);

                String number = String.format(context.getString(R.string.label_orderNumberFormat), orderNumber);
                orderLineItemHolder.couponOrderNumber.setText(number);

                TextView xD = orderLineItemHolder.couponRefund;
                // Compares original with available, so a result of 0 or less means the available
                // amount is at least the original. For example, 100 against 100 gives 0 and, if
                // refundable, shows the refund link and unlocks swiping, while 100 against 40
                // gives 1, locks dragging and hides the link.
                int availableAmountToDouble = Double.compare(orderLineItem.getRefundCouponsOrderModel().getOriginalAmount(), orderLineItem.getRefundCouponsOrderModel().getAvailableAmount());
                if(availableAmountToDouble <= 0 && orderLineItem.getRefundCouponsOrderModel().getRefundable()){
                    xD.setText(context.getString(R.string.label_couponRefound));
                    int refundTag = ContextCompat.getColor(context, R.color.white);
                    xD.setTextColor(refundTag);
                    // OR-ing the flag keeps the view's existing paint flags and adds underlining.
                    xD.setPaintFlags(xD.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    // The refund link and the swipe-open handler below both dispatch code 9 for
                    // this order number and line item.
                    xD.setOnClickListener(new DispatchingClickListener(listener, orderNumber, orderLineItem, 9));
                    orderLineItemHolder.swipeLayout.setLockDrag(false);
                    xD.setVisibility(View.VISIBLE);
                }else{
                    orderLineItemHolder.swipeLayout.setLockDrag(true);
                    xD.setVisibility(View.INVISIBLE);
                }

                // The parsed limit date is first formatted as yyyy/MM/dd, then reformatted by the
                // app helper and placed into the validity template.
                String formatedDate = AppUtils2.formatDate("yyyy/MM/dd", date);
                String expirationDate = AppUtils.formatDateString(formatedDate);
                String expirationDateFormat = String.format(context.getString(R.string.label_couponValidFormat), expirationDate);
                orderLineItemHolder.couponExpirationDate.setText(expirationDateFormat);

                // Only a strictly positive available amount is shown; a negative amount leaves the
                // view INVISIBLE from the reset above.
                int availableToDouble = Double.compare(orderLineItem.getRefundCouponsOrderModel().getAvailableAmount(), 0d);
                if(availableToDouble > 0){
                    String available = AppUtils.formatCurrency(orderLineItem.getRefundCouponsOrderModel().getAvailableAmount(), true);
                    availableAmount.setText(available);
                    availableAmount.setVisibility(View.VISIBLE);
                }

                // The original amount follows the same rule: only values above zero become
                // visible.
                int originalToDouble = Double.compare(orderLineItem.getRefundCouponsOrderModel().getOriginalAmount(),0d);
                if(originalToDouble > 0) {
                    String original = AppUtils.formatCurrency(orderLineItem.getRefundCouponsOrderModel().getOriginalAmount(), true);
                    originalAmount.setText(original);
                    originalAmount.setVisibility(View.VISIBLE);
                }

                orderLineItemHolder.couponIncludeContainer.setVisibility(View.VISIBLE);
                orderLineItemHolder.couponContainer.setVisibility(View.VISIBLE);
            }

            // Attached to the coupon code on every bind, whether or not the coupon block is
            // visible.
            OnClickDispatcher couponOnClickListener = new OnClickDispatcher(9, listener, orderLineItem);

            orderLineItemHolder.couponCode.setOnClickListener(couponOnClickListener);
            // Swiping the row open asks for the coupon refund, as its refund link does.
            orderLineItemHolder.swipeLayout.swipeListener = new SwipeStateListener() {
                // Slide progress is ignored; only a fully opened row triggers an action.
                @Override
                public void onSlide() {
                }

                @Override
                public void onOpened() {
                    // Invokes the same code-9 dispatcher the refund link uses, passing the swipe
                    // layout as the clicked view. Drag is unlocked by the refund-link step for an
                    // unused refundable coupon and locked in that same coupon branch otherwise.
                    new DispatchingClickListener(listener, orderNumber, orderLineItem, 9).onClick(orderLineItemHolder.swipeLayout);
                }

                // Closing the row triggers nothing.
                @Override
                public void onClosed() {
                }
            };

            // The package view is made non-clickable first, so only a package that allows tracking
            // becomes clickable, with the holder handling the click.
            orderLineItemHolder.packageView.setClickable(false);
            if(orderLineItem.getPackageOrderModel() != null){
                if(orderLineItem.getPackageOrderModel().getAllowTracking()){
                    orderLineItemHolder.packageView.setClickable(true);
                    orderLineItemHolder.packageView.setOnClickListener(orderLineItemHolder);
                }
            }

        } else if (items.get(position) instanceof String) {
            // Marker strings reach this branch. The five button markers return early, so among the
            // recognized markers only "summary" is cast to the summary holder.
            String type = items.get(position).toString();
            // Button rows are fully set up by their holders
            if (type.equals("trackingOrder") || type.equals("cancelOrder") || type.equals("returnOrder") || type.equals("contactUsHere") || type.equals("warrantyOrder")) {
                return;
            }
            OrderSummaryViewHolder summaryOrder = (OrderSummaryViewHolder) holder;
            // The subtotal text is set only when a subtotal exists.
            if (order.getSubTotal() != null) {
                String subTotal = AppUtils.formatCurrency(order.getSubTotal(), true);
                summaryOrder.subTotalText.setText(subTotal);
            }
            // A missing shipping amount is shown as a formatted zero. If formatting throws, the
            // plain string "0" is shown instead.
            if (order.getShipping().getAmount() != null) {
                String shipping = AppUtils.formatCurrency(order.getShipping().getAmount(), true);
                summaryOrder.shippingText.setText(shipping);
            } else {
                String free = String.valueOf(0);
                try {
                    free = AppUtils.formatCurrency(0, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                summaryOrder.shippingText.setText(free);
            }
            // The grand total is always formatted and shown, with no null check.
            String totalAmount = AppUtils.formatCurrency(order.getGrandTotal(), true);
            summaryOrder.totalText.setText(totalAmount);

            if (order.getPayment() != null) {
                // Only the payment object is checked here, so a present payment must also have a
                // payment method.
                String paymentMethod = order.getPayment().getPaymentMethod().getLabel();
                summaryOrder.paymentMethodText.setText(paymentMethod);
            }

            Context context = summaryOrder.context;
            // A non-empty coupon code fills the two TextViews inside the coupon container by id
            // and shows the container. getCouponCode() must be non-null.
            if (!order.getCouponCode().isEmpty()) {
                String couponCode = String.format(context.getString(R.string.label_summaryCouponAppliedFormat), order.getCouponCode());
                String couponRate = String.format(context.getString(R.string.label_summaryCouponAmountFormat), AppUtils.formatCurrency(order.getCouponDiscount(), true));
                ((TextView) summaryOrder.couponContainer.findViewById(R.id.tvCouponCode)).setText(couponCode);
                ((TextView) summaryOrder.couponContainer.findViewById(R.id.tvCouponAmount)).setText(couponRate);

                summaryOrder.couponContainer.setVisibility(View.VISIBLE);
            }

            // The installments block is hidden by default and shown only for more than one
            // installment. For "pe" the per-installment amount is blanked; otherwise it is
            // formatted. For example, 6 installments outside "pe" shows the amount and the
            // quantity label with 6.
            summaryOrder.installmentsContainer.setVisibility(View.GONE);
            if (order.getPayment() != null && order.getPayment().getInstallments() != null) {
                int installments = order.getPayment().getInstallments().getNumber();
                if (installments > 1) {
                    boolean isPeru = AppUtils2.getCountryCode2().equals("pe");
                    if (isPeru) {
                        summaryOrder.installmentValueText.setText("");
                    } else {
                        String installmentAmount = AppUtils.formatCurrency(order.getPayment().getInstallments().getAmount(), true);
                        summaryOrder.installmentValueText.setText(installmentAmount);
                    }
                    String installmentQuantity = String.format(context.getString(R.string.label_summaryInstallmentsQuantityFormat), order.getPayment().getInstallments().getNumber());
                    summaryOrder.installmentsQuantityText.setText(installmentQuantity);
                    summaryOrder.installmentsContainer.setVisibility(View.VISIBLE);
                }
            }

            summaryOrder.anotherCurrencyContainer.setVisibility(View.GONE);
            // The converted total is shown only when it is above zero.
            if (order.getGrandTotalInAnotherCurrency() > 0) {
                summaryOrder.anotherCurrencyContainer.setVisibility(View.VISIBLE);
                String amount = AppUtils.formatCurrency(order.getGrandTotalInAnotherCurrency(), true);
                summaryOrder.anotherCurrencyText.setText(amount);
            }

            summaryOrder.discountContainer.setVisibility(View.GONE);
            // The cart-rule discount is shown only when it is non-null and strictly positive,
            // formatted as currency inside the discount template.
            if (order.getCartRuleDiscount() != null && order.getCartRuleDiscount() > 0) {
                String discount = AppUtils.formatCurrency(order.getCartRuleDiscount(), true);
                String discountAmount = String.format(context.getString(R.string.label_summaryDiscountAmountFormat), discount);
                summaryOrder.discountContainer.setVisibility(View.VISIBLE);
                summaryOrder.discountText.setText(discountAmount);
            }
        } else if(items.get(position) instanceof InvoiceDataModel){
            // Uses the adapter's cached context. The label reads "download" only when an invoice
            // was requested and at least one invoice exists; otherwise it asks to request one.
            // getRequested() must be non-null because it is unboxed.
            InvoiceGenerateHolder button = (InvoiceGenerateHolder) holder;
            InvoiceDataModel model = (InvoiceDataModel) items.get(position);
            String requestInvoice = context.getString(R.string.label_requestInvoice);
            button.generateButton.setText(model.getRequested().booleanValue() && model.getInvoices().size() > 0 ? context.getString(R.string.label_downloadInvoice) : requestInvoice);
        }
    }

    /**
     * The count is the backing list's size, so every element, markers included, occupies exactly
     * one row.
     */
    @Override
    public final int getItemCount() {
        return items.size();
    }
}
