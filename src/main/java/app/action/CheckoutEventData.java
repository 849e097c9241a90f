package app.action;

import com.galnevik.android.model.order.OrderModel;

/**
 * Data sent through Checkout events
 *
 */
public final class CheckoutEventData {
    /**
     * Every field is mutable and may be null; callers fill in only the ones an event needs.
     */
    public AnalyticsEventType eventType;
    public CheckoutEvent action;
    public String section;
    public String element;
    public OrderModel orderModel;
    public String couponCode;
    public String errorMessage;
    public String productName;
    public String productSku;
    public String categoryName;
    public Double productPrice;
    public String shippingMethod;
    // The partnership program code, on AddPartnershipProgram.
    public String partnershipCode;
    public String paymentMethod;
    // The installment option's amount, on ChangeInstalments.
    public String amount;
}
