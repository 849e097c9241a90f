/*
 * Associates a SKU with an order state and a quantity. Order and SKU are fixed at construction,
 * while quantity stays null until the static setQuantity assigns it.
 */
package com.galnevik.android.model.order;

public final class OrderProductQuantity {

  private PlaceOrderStateModel order;

  private String sku;

  private Integer quantity;

  public OrderProductQuantity(PlaceOrderStateModel order, String sku) {
    this.order = order;
    this.sku = sku;
  }

  public static void setQuantity(OrderProductQuantity orderProductQuantity, Integer quantity) {
    orderProductQuantity.quantity = quantity;
  }
}
