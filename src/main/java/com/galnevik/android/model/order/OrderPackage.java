/*
 * Serializable data holder for one package of an order: delivery dates, status texts, permission
 * flags and line items grouped by string key. Most string getters return an empty string for null,
 * but getOrderNumber and getProgressStep do not. The Boolean, Date, Integer and map getters also
 * hand back null unchanged, so callers must check those. Only number, orderNumber and
 * allowReceivedNotifyAvailable have setters.
 */
package com.galnevik.android.model.order;

import com.galnevik.android.model.customer.OrderLineItem;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class OrderPackage implements Serializable {

  /**
   * The date fields may be null; their getters pass them on unchanged.
   */
  private Date expectedDeliveryDate;

  /**
   * Line items grouped under string keys; this is the only field toString prints.
   */
  private HashMap<String, List<OrderLineItem>> items;

  private Integer number;

  private String orderNumber;

  private String descriptionStatus;

  private String subStatus;

  private String status;

  private String friendlyStatus;

  private String friendlyShipmentStatus;

  private String progressStep;

  private String shipmentStatus;

  private String expectedDeliveryDateRange;

  private Boolean allowTracking;

  private Boolean allowReturn;

  private Boolean allowSellerReview;

  private Boolean allowReceivedNotifyAvailable;

  private Date updatedDeliveryDate;

  private Date deliveredAt;

  /**
   * Prints just the items map; for example, a package with no items gives
   * PackageModel{items=null}.
   */
  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("PackageModel{");
    sb.append("items=").append(items);
    sb.append('}');
    return sb.toString();
  }

  public Boolean getAllowReceivedNotifyAvailable() {
    return allowReceivedNotifyAvailable;
  }

  public Boolean getAllowReturn() {
    return allowReturn;
  }

  public Boolean getAllowSellerReview() {
    return allowSellerReview;
  }

  public Boolean getAllowTracking() {
    return allowTracking;
  }

  public Date getDeliveredAt() {
    return deliveredAt;
  }

  public String getDescriptionStatus() {
    return descriptionStatus == null ? "" : descriptionStatus;
  }

  public Date getExpectedDeliveryDate() {
    return expectedDeliveryDate;
  }

  public String getExpectedDeliveryDateRange() {
    return expectedDeliveryDateRange == null ? "" : expectedDeliveryDateRange;
  }

  public String getFriendlyShipmentStatus() {
    return friendlyShipmentStatus == null ? "" : friendlyShipmentStatus;
  }

  public String getFriendlyStatus() {
    return friendlyStatus == null ? "" : friendlyStatus;
  }

  public HashMap<String, List<OrderLineItem>> getItems() {
    return items;
  }

  public Integer getNumber() {
    return number;
  }

  /**
   * Unlike most string getters here, this one can return null.
   */
  public String getOrderNumber() {
    return orderNumber;
  }

  /**
   * Unlike most string getters here, this one can return null.
   */
  public String getProgressStep() {
    return progressStep;
  }

  public String getShipmentStatus() {
    return shipmentStatus == null ? "" : shipmentStatus;
  }

  /**
   * Never null, so a caller such as the warranty check can pass it to a set lookup without a null
   * guard.
   */
  public String getStatus() {
    return status == null ? "" : status;
  }

  public String getSubStatus() {
    return subStatus == null ? "" : subStatus;
  }

  public Date getUpdatedDeliveryDate() {
    return updatedDeliveryDate;
  }

  public void setAllowReceivedNotifyAvailable(Boolean allowReceivedNotifyAvailable) {
    this.allowReceivedNotifyAvailable = allowReceivedNotifyAvailable;
  }

  public void setNumber(Integer number) {
    this.number = number;
  }

  public void setOrderNumber(String orderNumber) {
    this.orderNumber = orderNumber;
  }
}
