/*
 * Item of a page-content response: a data string plus its content type. The field content_type
 * already matches the JSON key, so it needs no SerializedName.
 */
package com.galnevik.android.model.cms;

public final class PageContent {
    private String data;
    private String content_type;

    @Override
    public String toString() {
        return "PageContentResponseModel{"
                + "data='" + data + '\''
                + ", content_type=" + content_type
                + '}';
    }

    public String getContentType() {
        return content_type;
    }

    public String getData() {
        return data;
    }
}
