/*
 * Gson type token that captures ShippingQuote through subclassing, for the conversion in
 * getShippingQuote.
 */
package com.galnevik.android.model.order;

class ShippingQuoteTypeToken extends com.google.gson.reflect.TypeToken<ShippingQuote> {
    final OrderInformationModel orderInformationModel;

    public ShippingQuoteTypeToken(OrderInformationModel model) {
        this.orderInformationModel = model;
    }
}
