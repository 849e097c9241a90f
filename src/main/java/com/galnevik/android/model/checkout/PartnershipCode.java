/*
 * An immutable partnership code holding an account number, a code, an active flag and a discount.
 * It has no setters, and any field may be null because it uses boxed types.
 */
package com.galnevik.android.model.checkout;

public final class PartnershipCode {

    private String accountNumber;
    private String code;
    private Boolean active;
    private Double partnershipDiscount;

    public PartnershipCode(String accountNumber, String code, Boolean active, Double partnershipDiscount) {
        this.accountNumber = accountNumber;
        this.code = code;
        this.active = active;
        this.partnershipDiscount = partnershipDiscount;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * May return null, so callers must not unbox the flag without checking.
     */
    public Boolean getActive() {
        return active;
    }

    public String getCode() {
        return code;
    }

    /**
     * May also be null; callers must check it before doing arithmetic with it.
     */
    public Double getPartnershipDiscount() {
        return partnershipDiscount;
    }
}
