/*
 * Pairs a loyalty program name with an account number, and both getters return "" for null. The
 * Benefit.Loyalty constructor takes the name from the cached store settings, not from the loyalty
 * object.
 */
package com.galnevik.android.model.customer;

import com.galnevik.android.modules.myaccount.domain.entities.Benefit;
import app.di.StoreSessionCache;

public final class CustomerLoyalty {
    private String name;
    private String accountNumber;

    public CustomerLoyalty(Benefit.Loyalty loyalty) {
        // Depends on shared session state: the name is whatever loyalty program
        // StoreSessionCache's store settings hold at construction time.
        this.name = StoreSessionCache.getInstance().getStoreSettings().getStoreModel().getLoyaltyProgram();
        this.accountNumber = loyalty.getDescription();
    }

    public String toString() {
        return "ND_CustomerLoyaltyResponseModel{name=" + this.name + "accountNumber=" + this.accountNumber + '}';
    }

    public CustomerLoyalty(String name, String accountNumber) {
        super();
        this.name = name;
        this.accountNumber = accountNumber;
    }

    /**
     * Both fields stay null, so both getters return empty strings.
     */
    public CustomerLoyalty() {
        this(null, null);
    }

    public String getAccountNumber() {
        String value = this.accountNumber;
        if (value == null) {
            value = "";
        }

        return value;
    }

    public String getName() {
        String value = this.name;
        if (value == null) {
            value = "";
        }

        return value;
    }
}
