/*
 * Immutable pair of a financial validation id and the order state it belongs to, fixed at
 * construction and read through getters.
 */
package com.galnevik.android.model.order;

public final class OrderValidationModel {
    private String financialValidationId;
    private PlaceOrderStateModel order;

    public OrderValidationModel(final String financialValidationId, final PlaceOrderStateModel order) {
        this.financialValidationId = financialValidationId;
        this.order = order;
    }

    public String getFinancialValidationId() {
        return financialValidationId;
    }

    public PlaceOrderStateModel getOrder() {
        return order;
    }
}
