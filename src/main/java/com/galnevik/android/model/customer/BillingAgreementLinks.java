/*
 * Holds a list of links, a token id and a url; the text getters give "" for a missing value, and
 * the list goes through AppUtils.nonNullList.
 */
package com.galnevik.android.model.customer;

import app.di.AppUtils;

import java.util.List;

public final class BillingAgreementLinks {
    private List<Link> links;
    private String tokenId;
    private String url;

    public List<Link> getLinks() {
        return AppUtils.nonNullList(this.links);
    }

    public String getTokenId() {
        String str = this.tokenId;
        return str == null ? "" : str;
    }

    public String getUrl() {
        String str = this.url;
        return str == null ? "" : str;
    }
}
