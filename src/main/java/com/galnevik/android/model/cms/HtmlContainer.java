package com.galnevik.android.model.cms;

/**
 * The "params" object of a Dynamic Yield smart object: its html payload.
 */
public class HtmlContainer {

    private BannerHtml html;

    public BannerHtml getHtml() {
        return html;
    }
}
