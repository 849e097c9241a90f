/*
 * Holds one shipping option with its method, fee, estimated date, delivery flags and display name.
 * The method and estimated-date getters return an empty string for null; name, fee and the flags
 * are returned as stored, null included.
 */
package com.galnevik.android.model.order;

public final class ShippingQuote {

  private String shippingMethod;

  private Double fee;

  private String estimatedDeliveryDate;

  private Boolean deliveredByChristmas;

  private Boolean freeShipping;

  private Boolean selected;

  private String name;

  /**
   * Lists all seven fields. The shipping method and estimated date are quoted but name is not, and
   * nulls print as null, e.g. shippingMethod='null' when the method is absent.
   */
  @Override public String toString() {
    final StringBuilder sb = new StringBuilder("ShippingQuoteModel{");
    sb.append("shippingMethod='").append(shippingMethod).append('\'');
    sb.append(", fee=").append(fee);
    sb.append(", estimatedDeliveryDate='").append(estimatedDeliveryDate).append('\'');
    sb.append(", deliveredByChristmas=").append(deliveredByChristmas);
    sb.append(", freeShipping=").append(freeShipping);
    sb.append(", selected=").append(selected);
    sb.append(", name=").append(name);
    sb.append('}');
    return sb.toString();
  }

  public Boolean getDeliveredByChristmas() {
    return deliveredByChristmas;
  }

  public String getEstimatedDeliveryDate() {
    return estimatedDeliveryDate == null ? "" : estimatedDeliveryDate;
  }

  public Double getFee() {
    return fee;
  }

  public Boolean getFreeShipping() {
    return freeShipping;
  }

  public String getName() {
    return name;
  }

  public Boolean getSelected() {
    return selected;
  }

  public String getShippingMethod() {
    return shippingMethod == null ? "" : shippingMethod;
  }
}
