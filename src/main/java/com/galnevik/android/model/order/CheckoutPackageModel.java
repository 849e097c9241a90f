/*
 * Holds one checkout package: item counts keyed by string and the list of shipping quotes offered
 * for it. There is no constructor with arguments and no setter, so both fields stay null unless
 * assigned from outside.
 */
package com.galnevik.android.model.order;

import bundles.BundleFactory;

import java.util.List;
import java.util.Map;

public final class CheckoutPackageModel {

    private Map<String, Integer> items;

    private List<ShippingQuote> shippingQuotes;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("PackageModel{items=");
        sb.append(this.items);
        sb.append(", shippingQuotes=");
        return BundleFactory.appendWithSuffix(sb, this.shippingQuotes, '}');
    }

    public Map<String, Integer> getItems() {
        return this.items;
    }

    public List<ShippingQuote> getShippingQuotes() {
        return this.shippingQuotes;
    }
}
