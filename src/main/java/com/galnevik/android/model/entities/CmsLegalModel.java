/*
 * An immutable carrier that pairs a landing cell and its click-content model with a layout name
 * and a legal URL, all set once by the single constructor.
 */
package com.galnevik.android.model.entities;

import com.galnevik.android.model.cms.LandingCell;

import content.ClickedContentModel;

public final class CmsLegalModel {

    private ClickedContentModel clickedContentSingleModel;

    private LandingCell cellModel;

    private String legalUrl;

    private String layout;

    public CmsLegalModel(final LandingCell cellModel, final String layout, final String legalUrl, final ClickedContentModel clickedContentSingleModel) {
        this.clickedContentSingleModel = clickedContentSingleModel;
        this.cellModel = cellModel;
        this.legalUrl = legalUrl;
        this.layout = layout;
    }

    public LandingCell getCellModel() {
        return cellModel;
    }

    public ClickedContentModel getClickedContentSingleModel() {
        return clickedContentSingleModel;
    }

    /**
     * Layout and URL are returned as "" when null, but the cell and click-content models are
     * returned as stored and may be null.
     */
    public String getLayout() {
        return layout != null ? layout : "";
    }

    public String getLegalUrl() {
        return legalUrl != null ? legalUrl : "";
    }

}
