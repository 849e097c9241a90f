package com.galnevik.android.model.customer;

import com.galnevik.android.model.order.InstallmentOptionModel;

import java.util.List;

/**
 * The PayPal payment row of checkout: the payer's name and e-mail as PayPal returned them, and the
 * installment options offered for the account (null when none are offered).
 */
public final class PaypalAccount {

    private final List<InstallmentOptionModel> installmentOptionsModelList;
    private final String name;
    private final String lastname;
    private final String email;

    public PaypalAccount(List<InstallmentOptionModel> installmentOptionsModelList, String name, String lastname, String email) {
        this.installmentOptionsModelList = installmentOptionsModelList;
        this.name = name;
        this.lastname = lastname;
        this.email = email;
    }

    public List<InstallmentOptionModel> getInstallmentOptionsModelList() {
        return installmentOptionsModelList;
    }

    /** Null becomes "", as the row shows "Paypal" for an empty name. */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getLastname() {
        return lastname == null ? "" : lastname;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }
}
