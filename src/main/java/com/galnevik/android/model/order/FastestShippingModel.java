/*
 * Mutable pair of a shipping date and method, both kept as plain strings with no parsing or
 * validation, exposed through getters, setters and a debug string.
 */
package com.galnevik.android.model.order;

import text.StringUtils;

public final class FastestShippingModel {

    private String date;

    private String method;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FastestShippingModel{date=");
        sb.append(this.date);
        sb.append(", method=");
        return StringUtils.appendWithSuffix(sb, this.method, "}");
    }

    public String getDate() {
        return this.date;
    }

    public String getMethod() {
        return this.method;
    }

    public void setDate(String str) {
        this.date = str;
    }

    public void setMethod(String str) {
        this.method = str;
    }
}
