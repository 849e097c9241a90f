/*
 * Holds a customer's WhatsApp opt-in flag. getWhatsapp passes the stored Boolean through
 * AppUtils.booleanOrFalse.
 */
package com.galnevik.android.model.customer;

import app.di.AppUtils;

public final class OptIns {

    private Boolean whatsapp;

    public OptIns(Boolean whatsapp) {
        this.whatsapp = whatsapp;
    }

    public Boolean getWhatsapp() {
        return AppUtils.booleanOrFalse(whatsapp);
    }
}
