/*
 * Shipping estimate reply filled by Gson. String getters turn null into "", and getError returns
 * the nested ShippingError or null. deliveryDaysRange reads 0 when absent because it is a
 * primitive int. getSecondaryMessage flattens the nested SecondaryShippingOption into one string,
 * and toString leaves that option out.
 */
package com.galnevik.android.model.catalog;

public final class ShippingFeeEstimateResponse {
    private String addressMessage;
    private String cutoffTime;
    private int deliveryDaysRange;
    private ShippingError error;
    private String estimatedDeliveryDate;
    private String message;
    private String pickupPriceMessage;
    private SecondaryShippingOption secondaryShippingOption;
    private String title;

    /**
     * Joins the option's message, price and date with no separator, each already "" when null, and
     * puts a newline in front only if the result is non-empty. With message "Express ", price
     * "9.99" and date " tomorrow" it returns "\nExpress 9.99 tomorrow". With no option, or with
     * all three null, it returns "" and no newline.
     */
    public String getSecondaryMessage() {
        String secondaryMessage = "";
        if (!(this.secondaryShippingOption == null)) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.secondaryShippingOption.getMessage());
            sb.append(this.secondaryShippingOption.getPrice());
            sb.append(this.secondaryShippingOption.getDate());
            secondaryMessage = sb.toString();
        }
        return !secondaryMessage.isEmpty() ? "\n".concat(secondaryMessage) : secondaryMessage;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShippingFeeEstimateResponseModel{title='");
        sb.append(this.title);
        sb.append("'message='");
        sb.append(this.message);
        sb.append("'addressMessage='");
        sb.append(this.addressMessage);
        sb.append("'deliveryDaysRange='");
        sb.append(this.deliveryDaysRange);
        sb.append("'cutoffTime='");
        sb.append(this.cutoffTime);
        sb.append("', estimatedDeliveryDate='");
        sb.append(this.estimatedDeliveryDate);
        sb.append("'error='");
        sb.append(this.error);
        sb.append("'pickupPriceMessage='");
        sb.append(this.pickupPriceMessage);
        sb.append("'}");
        return sb.toString();
    }

    public String getAddressMessage() {
        return this.addressMessage != null ? this.addressMessage : "";
    }

    public String getCutoffTime() {
        return this.cutoffTime != null ? this.cutoffTime : "";
    }

    public int getDeliveryDaysRange() {
        return this.deliveryDaysRange;
    }

    public ShippingError getError() {
        return this.error;
    }

    public String getEstimatedDeliveryDate() {
        return this.estimatedDeliveryDate != null ? this.estimatedDeliveryDate : "";
    }

    public String getMessage() {
        return this.message != null ? this.message : "";
    }

    public String getPickupPriceMessage() {
        return this.pickupPriceMessage != null ? this.pickupPriceMessage : "";
    }

    public String getTitle() {
        return this.title != null ? this.title : "";
    }
}
