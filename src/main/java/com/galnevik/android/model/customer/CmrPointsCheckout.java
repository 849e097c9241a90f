/*
 * Carries three CMR points flags. Two are set at construction and the benefit flag is set later
 * through its setter. Each getter passes the possibly null field through AppUtils.booleanOrFalse
 * instead of returning it directly.
 */
package com.galnevik.android.model.customer;

import app.di.AppUtils;

public final class CmrPointsCheckout {
    private Boolean cmrPointsEnabled;
    private Boolean cmrPointsCheckoutEnabled;
    private Boolean cmrPointsBenefit;

    public CmrPointsCheckout(Boolean cmrPointsEnabled, Boolean cmrPointsCheckoutEnabled) {
        this.cmrPointsEnabled = cmrPointsEnabled;
        this.cmrPointsCheckoutEnabled = cmrPointsCheckoutEnabled;
    }

    /**
     * The constructor does not take cmrPointsBenefit, so it stays null until setCmrPointsBenefit
     * is called. toString prints the raw null, not what the getter returns.
     */
    public Boolean getCmrPointsBenefit() {
        return AppUtils.booleanOrFalse(this.cmrPointsBenefit);
    }

    public Boolean getCmrPointsCheckoutEnabled() {
        return AppUtils.booleanOrFalse(this.cmrPointsCheckoutEnabled);
    }

    public Boolean getCmrPointsEnabled() {
        return AppUtils.booleanOrFalse(this.cmrPointsEnabled);
    }

    public void setCmrPointsBenefit(Boolean cmrPointsBenefit) {
        this.cmrPointsBenefit = cmrPointsBenefit;
    }

    public String toString() {
        return "CmrPointsCheckoutModel{cmrPointsEnabled=" + this.cmrPointsEnabled + ", cmrPointsCheckoutEnabled=" + this.cmrPointsCheckoutEnabled + ", cmrPointsBenefit=" + this.cmrPointsBenefit + "}";
    }

}
