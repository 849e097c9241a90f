/*
 * Copies a map of payment methods into two index-aligned lists, so that position i in keys names
 * position i in the method list. Each method that removes or inserts does so in both lists at the
 * same index, which keeps the pairing. Key lookups scan in order and use the first match.
 */
package com.galnevik.android.model.order;

import app.di.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the payment methods and their keys as a pair of parallel lists,
 * so they can be looked up by key and reordered.
 */
public final class PaymentMethodsList
implements Serializable {
    private List<PaymentMethodResponseModel> paymentMethodsList = new ArrayList<>();
    private List<String> keys = new ArrayList<>();

    /**
     * The order follows the given map's entry iteration order.
     */
    public PaymentMethodsList(Map<String, PaymentMethodResponseModel> map) {
        for (Map.Entry<String, PaymentMethodResponseModel> entry : map.entrySet()) {
            this.paymentMethodsList.add(entry.getValue());
            this.keys.add(entry.getKey().toString());
        }
    }

    /**
     * Returns the payment name, not the label field, of the first matching key, or an empty string
     * when no key matches.
     */
    public String getLabelByKey(String string) {
        int n = -1;
        for (int i = 0; i < this.keys.size(); ++i) {
            if (!this.keys.get(i).equals(string)) continue;
            n = i;
            break;
        }
        if (n >= 0) {
            return this.paymentMethodsList.get(n).getPaymentName();
        }
        return "";
    }

    /**
     * Returns null when no key matches.
     */
    public PaymentMethodResponseModel getPaymentMethodByKey(String string) {
        int n = -1;
        for (int i = 0; i < this.keys.size(); ++i) {
            if (!this.keys.get(i).equals(string)) continue;
            n = i;
            break;
        }
        if (n >= 0) {
            return this.paymentMethodsList.get(n);
        }
        return null;
    }

    /**
     * An unknown key leaves both lists unchanged.
     */
    public void removePaymentMethodByKey(String string) {
        int n = -1;
        for (int i = 0; i < this.keys.size(); ++i) {
            if (!this.keys.get(i).equals(string)) continue;
            n = i;
            break;
        }
        if (n >= 0) {
            this.keys.remove(n);
            this.paymentMethodsList.remove(n);
        }
    }

    /**
     * Moves the matching method and key to index 0 and shifts the entries before it down by one.
     * Example: keys [a, b, c] with c give [c, a, b]. An unknown key changes nothing.
     */
    public void setPaymentMethodFirst(String string) {
        int n = -1;
        for (int i = 0; i < this.keys.size(); ++i) {
            if (!this.keys.get(i).equals(string)) continue;
            n = i;
            break;
        }
        if (n >= 0) {
            PaymentMethodResponseModel paymentMethodModel = this.paymentMethodsList.get(n);
            this.keys.remove(n);
            this.paymentMethodsList.remove(n);
            this.keys.add(0, string);
            this.paymentMethodsList.add(0, paymentMethodModel);
        }
    }

    public PaymentMethodResponseModel get(int n) {
        return this.paymentMethodsList.get(n);
    }

    public String getPaymentKey(int n) {
        return this.keys.get(n);
    }

    /**
     * Unboxes getAllowed, so a method whose allowed flag is null throws NullPointerException here.
     */
    public boolean isAllowed(int n) {
        return this.paymentMethodsList.get(n).getAllowed();
    }

    public int size() {
        return AppUtils.nonNullList(this.paymentMethodsList).size();
    }
}
