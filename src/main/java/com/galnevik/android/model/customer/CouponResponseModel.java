/*
 * Holds one customer coupon: its code, validity window, discount, amounts, order link and refund
 * flags. code, discountType and orderNumber return "" in place of null. discountPercentage goes
 * through AppUtils.doubleOrZero and the three refund flags go through AppUtils.booleanOrFalse. All
 * other getters return the raw field, which may be null.
 */
package com.galnevik.android.model.customer;

import app.di.AppUtils;

import com.galnevik.android.model.cms.LegalLink;

import java.util.Date;

public final class CouponResponseModel {
  private String code;
  private Date validFrom;
  private Date validUntil;
  private String discountType;
  /**
   * No setter exists, and getActive returns the raw Boolean, so it may be null.
   */
  private Boolean isActive;
  private Double amount;
  private Double amountAvailable;
  private Double discountPercentage;
  private String orderNumber;
  private Boolean isRefundableAutomaticVoucher;
  private Boolean isRefunded;
  private Boolean showRequestRefund;
  /**
   * The only field that toString leaves out; it has both a getter and a setter.
   */
  private LegalLink simpleFMSCouponResponseModel;

  public final Boolean getActive() {
    return this.isActive;
  }

  public final Double getAmount() {
    return this.amount;
  }

  public final Double getAmountAvailable() {
    return this.amountAvailable;
  }

  /**
   * An unset code yields "" here, while toString prints "null" for the same state.
   */
  public final String getCode() {
    String code = this.code;
    String result = code != null? code : "";

    return result;
  }

  public final Double getDiscountPercentage() {
    return AppUtils.doubleOrZero(this.discountPercentage);
  }

  public final String getDiscountType() {
    String discountType = this.discountType;
    String result = discountType != null? discountType : "";

    return result;
  }

  public final String getOrderNumber() {
    String orderNumber = this.orderNumber;
    String result = orderNumber != null? orderNumber : "";

    return result;
  }

  public final Boolean getRefundableAutomaticVoucher() {
    return AppUtils.booleanOrFalse(this.isRefundableAutomaticVoucher);
  }

  public final Boolean getRefunded() {
    return AppUtils.booleanOrFalse(this.isRefunded);
  }

  public final Boolean getShowRequestRefund() {
    return AppUtils.booleanOrFalse(this.showRequestRefund);
  }

  public final LegalLink getSimpleFMSCouponResponseModel() {
    return this.simpleFMSCouponResponseModel;
  }

  public final Date getValidFrom() {
    return this.validFrom;
  }

  public final Date getValidUntil() {
    return this.validUntil;
  }

  /**
   * amount has a setter but amountAvailable does not, so after a change the two values can differ.
   */
  public final void setAmount(Double amount) {
    this.amount = amount;
  }

  public final void setCode(String code) {
    this.code = code;
  }

  public final void setDiscountType(String discountType) {
    this.discountType = discountType;
  }

  public final void setOrderNumber(String orderNumber) {
    this.orderNumber = orderNumber;
  }

  public final void setSimpleFMSCouponResponseModel(LegalLink simpleFMSCouponResponseModel) {
    this.simpleFMSCouponResponseModel = simpleFMSCouponResponseModel;
  }

  public String toString() {
    // Each label follows the previous value directly, e.g. code "A1" then validFrom null gives
    // "code=A1validFrom=null"; isRefunded and showRequestRefund are written without "=". Raw
    // fields are printed, so nulls appear as "null" even where the getter would return "".
    return "CustomerCouponResponseModel{code=" + this.code + "validFrom=" + this.validFrom + "validUntil=" + this.validUntil + "discountType=" + this.discountType + "isActive=" + this.isActive + "amount=" + this.amount + "amountAvailable=" + this.amountAvailable + "discountPercentage=" + this.discountPercentage + "orderNumber=" + this.orderNumber + "isRefundableAutomaticVoucher=" + this.isRefundableAutomaticVoucher + "isRefunded" + this.isRefunded + "showRequestRefund" + this.showRequestRefund + "}";
  }
}
