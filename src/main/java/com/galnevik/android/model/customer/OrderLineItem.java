/*
 * Holds one line of a customer order: product, price, return, shipping and delivery data, plus
 * links to a package and a refund-coupon model. Most getters return the field as stored, so they
 * yield null when it was never filled. Four string getters return "" instead, and several Boolean,
 * list and Double getters pass the value through AppUtils helpers. Only the delivery, status,
 * shipping, quantity, coupon, package and order-number fields have setters.
 */
package com.galnevik.android.model.customer;

import com.galnevik.android.model.order.RefundDetailModel;
import com.galnevik.android.model.order.OrderPackage;
import com.galnevik.android.model.order.ShippingModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.di.AppUtils;

public final class OrderLineItem implements Serializable {

    private String sku;
    private String name;
    private Integer quantity;
    private Integer stock;
    private Boolean imported;
    /**
     * Gson reads this field from the JSON key allowReturn, not from returnAllowed.
     */
    @SerializedName(value = "allowReturn")
    private Boolean returnAllowed;
    private Double paidPrice;
    private Double unitPaidPrice;
    /**
     * galnevikPlus, virtual and overweight are returned raw by their getters, so unlike imported
     * they can come back null.
     */
    private Boolean galnevikPlus;
    private Boolean virtual;
    private Boolean overweight;
    private String status;
    private Date statusUpdatedAt;
    private String seller;
    private String image;
    private String specialPartnerName;
    private String returnType;
    private String returnDate;
    private ShippingModel shipping;
    /**
     * Read only through getSubItems, which wraps it with AppUtils.nonNullList.
     */
    private List<ReturnSubItem> subItems;
    private Boolean showStatus;
    private String slug;
    /**
     * Returned as stored, with no null handling.
     */
    private List<Integer> cancellableItems;
    private Date expectedDeliveryDate;
    private String expectedDeliveryDateRange;
    private String orderNumber;
    private Boolean hasCoupon;
    private RefundDetailModel refundCouponsOrderModel;
    private Boolean hasPackage;
    private OrderPackage packageOrderModel;
    private String updatedDeliveryDate;
    private String orderStatus;

    /**
     * subItems is read directly, so toString prints null when the JSON had no sub-items.
     */
    @Override
    public String toString() {
        // Covers the fields from sku to subItems only, leaving out unitPaidPrice, shipping and
        // every field declared after subItems.
        return "ListOrderLineItemModel{" +
                "sku='" + sku + '\'' +
                ", name='" + name + '\'' +
                ", quantity=" + quantity +
                ", stock=" + stock +
                ", imported=" + imported +
                ", returnAllowed=" + returnAllowed +
                ", paidPrice=" + paidPrice +
                ", galnevikPlus=" + galnevikPlus +
                ", virtual=" + virtual +
                ", overweight=" + overweight +
                ", status='" + status + '\'' +
                ", statusUpdatedAt=" + statusUpdatedAt +
                ", seller='" + seller + '\'' +
                ", image='" + image + '\'' +
                ", specialPartnerName='" + specialPartnerName + '\'' +
                ", returnType='" + returnType + '\'' +
                ", returnDate='" + returnDate + '\'' +
                ", subItems='" + subItems + '\'' +
                '}';
    }

    public List<Integer> getCancellableItems() {
        return cancellableItems;
    }

    public Date getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public String getExpectedDeliveryDateRange() {
        return expectedDeliveryDateRange;
    }

    public Boolean getHasCoupon() {
        // hasCoupon, hasPackage, imported and showStatus go through AppUtils.booleanOrFalse rather
        // than returning the stored Boolean directly.
        return AppUtils.booleanOrFalse(hasCoupon);
    }

    public Boolean getHasPackage() {
        return AppUtils.booleanOrFalse(hasPackage);
    }

    public String getImage() {
        return image;
    }

    public Boolean getImported() {
        return AppUtils.booleanOrFalse(imported);
    }

    public Boolean getGalnevikPlus() {
        return galnevikPlus;
    }

    public String getName() {
        return name;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public Boolean getOverweight() {
        return overweight;
    }

    public OrderPackage getPackageOrderModel() {
        return packageOrderModel;
    }

    public Double getPaidPrice() {
        return paidPrice;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public RefundDetailModel getRefundCouponsOrderModel() {
        return refundCouponsOrderModel;
    }

    public Boolean getReturnAllowed() {
        return returnAllowed;
    }

    public String getReturnDate() {
        // returnDate, returnType, seller and specialPartnerName follow the same rule: null becomes
        // "", any other value is returned unchanged.
        if (returnDate == null) {
            return "";
        }
        return returnDate;
    }

    public String getReturnType() {
        if (returnType == null) {
            return "";
        }
        return returnType;
    }

    public String getSeller() {
        if (seller == null) {
            return "";
        }
        return seller;
    }

    public ShippingModel getShipping() {
        return shipping;
    }

    public Boolean getShowStatus() {
        return AppUtils.booleanOrFalse(showStatus);
    }

    public String getSku() {
        return sku;
    }

    public String getSlug() {
        return slug;
    }

    public String getSpecialPartnerName() {
        if (specialPartnerName == null) {
            return "";
        }
        return specialPartnerName;
    }

    public String getStatus() {
        return status;
    }

    public Date getStatusUpdatedAt() {
        return statusUpdatedAt;
    }

    public Integer getStock() {
        return stock;
    }

    public List<ReturnSubItem> getSubItems() {
        // Unlike getCancellableItems, this list passes through AppUtils.nonNullList.
        return AppUtils.nonNullList(subItems);
    }

    public Double getUnitPaidPrice() {
        // The only numeric getter that passes its value through AppUtils; getPaidPrice returns its
        // Double raw.
        return AppUtils.doubleOrZero(unitPaidPrice);
    }

    public String getUpdatedDeliveryDate() {
        return updatedDeliveryDate;
    }

    public Boolean getVirtual() {
        return virtual;
    }

    public void setExpectedDeliveryDateRange(String expectedDeliveryDateRange) {
        this.expectedDeliveryDateRange = expectedDeliveryDateRange;
    }

    /**
     * Despite the lower-case d in its name, this writes expectedDeliveryDate, the same field
     * getExpectedDeliveryDate reads.
     */
    public void setExpecteddeliveryDate(Date expecteddeliveryDate) {
        this.expectedDeliveryDate = expecteddeliveryDate;
    }

    public void setHasCoupon(Boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    public void setHasPackage(Boolean hasPackage) {
        this.hasPackage = hasPackage;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPackageOrderModel(OrderPackage packageOrderModel) {
        this.packageOrderModel = packageOrderModel;
    }

    /**
     * Quantity, status and showStatus can be changed after construction; sku, name, prices and the
     * return fields have no setter here.
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setRefundCouponsOrderModel(RefundDetailModel refundCouponsOrderModel) {
        this.refundCouponsOrderModel = refundCouponsOrderModel;
    }

    public void setShipping(ShippingModel shipping) {
        this.shipping = shipping;
    }

    public void setShowStatus(Boolean showStatus) {
        this.showStatus = showStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
