/*
 * Holds one cart-rule message: a title, its text, and a link label and target. Each getter returns
 * an empty string in place of null, so callers need no null check.
 */
package com.galnevik.android.model.order;

public final class CartRuleMessage {
    private String urlLink;
    private String content;
    private String title;
    private String urlLabel;

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getUrlLabel() {
        return urlLabel == null ? "" : urlLabel;
    }

    public String getUrlLink() {
        return urlLink == null ? "" : urlLink;
    }
}
