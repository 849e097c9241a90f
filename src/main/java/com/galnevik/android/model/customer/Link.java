/*
 * Holds one link entry with href, method and rel, tied to the BillingAgreementLinks it belongs to.
 * The getters return "" for a missing value, while toString prints the raw fields, so missing
 * values appear there as null. The owner reference is left out of toString.
 */
package com.galnevik.android.model.customer;

public final class Link {
    private String href;
    private String method;
    private String rel;

    // Links container this link belongs to
    final BillingAgreementLinks billingAgreementLinks;

    /**
     * The owner is fixed at construction; href, method and rel start null and have no setters
     * here.
     */
    public Link(BillingAgreementLinks billingAgreementLinks) {
        this.billingAgreementLinks = billingAgreementLinks;
    }

    public String getHref() {
        String str = this.href;
        return str == null ? "" : str;
    }

    public String getMethod() {
        String str = this.method;
        return str == null ? "" : str;
    }

    public String getRel() {
        String str = this.rel;
        return str == null ? "" : str;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Link{href='");
        stringBuilder.append(this.href);
        stringBuilder.append('\'');
        stringBuilder.append(", rel='");
        stringBuilder.append(this.rel);
        stringBuilder.append('\'');
        stringBuilder.append(", method='");
        stringBuilder.append(this.method);
        stringBuilder.append('\'');
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
