/*
 * Groups the cart-rule messages with the error, warning and success texts of one reply. Each list
 * getter passes its field through AppUtils.nonNullList, and only the warnings have a setter.
 */
package com.galnevik.android.model.order;

import app.di.AppUtils;

import java.util.List;

public final class MessagesModel {
    private List<CartRuleMessage> cartRule;
    private List<String> errors;
    private List<String> warnings;
    private List<String> success;

    public List<CartRuleMessage> getCartRule() {
        return AppUtils.nonNullList(this.cartRule);
    }

    public List<String> getErrors() {
        return AppUtils.nonNullList(this.errors);
    }

    public List<String> getSuccess() {
        return AppUtils.nonNullList(this.success);
    }

    public List<String> getWarnings() {
        return AppUtils.nonNullList(this.warnings);
    }

    public void setWarnings(final List<String> warnings) {
        this.warnings = warnings;
    }

    /**
     * The cart-rule list is left out of this text, and null lists print as null because the raw
     * fields are used.
     */
    @Override public String toString() {
        return "MessagesModel{" +
                "errors=" + errors +
                ", warnings=" + warnings +
                ", success='" + success + '\'' +
                '}';
    }
}
