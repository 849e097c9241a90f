/*
 * One order in the customer's order list, carrying totals, discounts, coupon, addresses, invoice
 * data, packages, payment, refunds and shipping. Some getters return their field as stored,
 * possibly null. Others substitute a value: couponCode and orderNumber give "", and
 * invoiceAvailable gives false for null. couponDiscount, grandTotalInAnotherCurrency, installments
 * and mustCancelEntireOrder go through AppUtils helpers. Only imageURL and orderType have setters.
 */
package com.galnevik.android.model.customer.myorders;

import app.di.AppUtils;
import com.galnevik.android.model.customer.CustomerAddressModel;
import payment.model.InvoiceAddressModel;
import com.galnevik.android.model.order.InvoiceDataModel;
import com.galnevik.android.model.order.RefundDetailModel;
import com.galnevik.android.model.order.ShippingModel;
import com.galnevik.android.model.order.OrderPackage;

import java.util.Date;
import java.util.List;

public final class OrderListItem {

    private CustomerAddressModel billingAddress;
    /**
     * Returned raw by getCartRuleDiscount, unlike couponDiscount, so callers see null when it is
     * absent.
     */
    private Double cartRuleDiscount;
    private String contest;
    private String couponCode;
    private Double couponDiscount;
    private Date createdAt;
    private String customer;
    private Double grandTotal;
    private Double grandTotalInAnotherCurrency;
    private String imageURL;
    private Integer installments;
    private InvoiceDataModel invoice;
    private InvoiceAddressModel invoiceAddress;
    private Boolean invoiceAvailable;
    private Boolean mustCancelEntireOrder;
    private Integer orderId;
    private String orderNumber;
    /**
     * Primitive int, so it reads 0 until setOrderType assigns it.
     */
    private int orderType;
    private List<OrderPackage> packages;
    private OrderPayment payment;
    private List<RefundDetailModel> refundCoupons;
    private ShippingModel shipping;
    private Double subTotal;

    public CustomerAddressModel getBillingAddress() {
        return billingAddress;
    }

    public Double getCartRuleDiscount() {
        return cartRuleDiscount;
    }

    public String getContest() {
        return contest;
    }

    public String getCouponCode() {
        return couponCode == null ? "" : couponCode;
    }

    public Double getCouponDiscount() {
        return AppUtils.doubleOrZero(couponDiscount);
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getCustomer() {
        return customer;
    }

    /**
     * Returns the raw Double, which can be null, unlike getGrandTotalInAnotherCurrency, which goes
     * through AppUtils.doubleOrZero.
     */
    public Double getGrandTotal() {
        return grandTotal;
    }

    public Double getGrandTotalInAnotherCurrency() {
        return AppUtils.doubleOrZero(grandTotalInAnotherCurrency);
    }

    public String getImageURL() {
        return imageURL;
    }

    public Integer getInstallments() {
        return AppUtils.integerOrZero(installments);
    }

    public InvoiceDataModel getInvoice() {
        return invoice;
    }

    public InvoiceAddressModel getInvoiceAddress() {
        return invoiceAddress;
    }

    public Boolean getInvoiceAvailable() {
        // The conditional unboxes invoiceAvailable only when it is non-null and otherwise yields
        // false, so the returned Boolean is never null.
        return invoiceAvailable == null ? false : invoiceAvailable;
    }

    public Boolean getMustCancelEntireOrder() {
        return AppUtils.booleanOrFalse(mustCancelEntireOrder);
    }

    /**
     * Boxed and returned as stored, so a missing order id comes back as null.
     */
    public Integer getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber == null ? "" : orderNumber;
    }

    public int getOrderType() {
        return orderType;
    }

    public List<OrderPackage> getPackages() {
        return packages;
    }

    public OrderPayment getPayment() {
        return payment;
    }

    public List<RefundDetailModel> getRefundCoupons() {
        return refundCoupons;
    }

    public ShippingModel getShipping() {
        return shipping;
    }

    public Double getSubTotal() {
        return subTotal;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public String toString() {
        // Labels itself ListOrderItemModel and prints raw fields for only part of the order, e.g.
        // couponDiscount=null where getCouponDiscount goes through AppUtils. The payment object
        // appears under the label paymentMethod.
        return "ListOrderItemModel{" +
                "orderNumber='" + orderNumber + '\'' +
                ", customer='" + customer + '\'' +
                ", subTotal=" + subTotal +
                ", grandTotal=" + grandTotal +
                ", shipping=" + shipping +
                ", packages=" + packages +
                ", paymentMethod='" + payment + '\'' +
                ", installments=" + installments +
                ", imageUrl=" + imageURL +
                ", invoiceAvailable=" + invoiceAvailable +
                ", grandTotalInAnotherCurrency=" + grandTotalInAnotherCurrency +
                ", couponCode=" + couponCode +
                ", couponDiscount=" + couponDiscount +
                ", cartRuleDiscount=" + cartRuleDiscount +
                '}';
    }
}
