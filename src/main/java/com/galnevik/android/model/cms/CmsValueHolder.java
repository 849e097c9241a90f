/*
 * Holds a CMS string value alongside the HtmlContainer given at construction.
 */
package com.galnevik.android.model.cms;

public final class CmsValueHolder {
    private String value;
    final HtmlContainer htmlContainer;

    public CmsValueHolder(HtmlContainer htmlContainer) {
        this.htmlContainer = htmlContainer;

    }

    /**
     * An unset value reads as "", never null.
     */
    public String getValue() {
        return value == null ? "" : value;
    }
}
