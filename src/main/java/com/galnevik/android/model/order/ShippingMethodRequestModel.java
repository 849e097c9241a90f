/*
 * Request object naming a shipping method for one package together with the current order state;
 * all three values are fixed at construction, as there are no setters.
 */
package com.galnevik.android.model.order;

public final class ShippingMethodRequestModel {
    private Integer packageId;
    private String shippingMethod;
    private PlaceOrderStateModel order;

    /**
     * packageId is boxed and may be null; none of the arguments is checked here.
     */
    public ShippingMethodRequestModel(Integer packageId, String shippingMethod, PlaceOrderStateModel order) {
        this.packageId = packageId;
        this.shippingMethod = shippingMethod;
        this.order = order;
    }

    public PlaceOrderStateModel getOrder() {
        return order;
    }

    public Integer getPackageId() {
        return packageId;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    @Override
    public String toString() {
        return "ShippingMethodRequestModel{" +
                "packageId=" + packageId +
                ", shippingMethod='" + shippingMethod + '\'' +
                ", order=" + order +
                '}';
    }
}
