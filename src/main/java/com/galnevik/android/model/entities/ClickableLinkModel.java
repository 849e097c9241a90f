/*
 * An immutable link holder built in one of two shapes: a landing cell with its click-content
 * model, or a click-content model with a label and an href. Fields that a constructor does not set
 * stay null. The string getters turn that null into "", but getCellModel does not.
 */
package com.galnevik.android.model.entities;

import com.galnevik.android.model.cms.LandingCell;

import content.ClickedContentModel;

public final class ClickableLinkModel {

    private ClickedContentModel clickedContentSingleModel;

    private LandingCell cellModel;

    private String label;

    private String href;

    /**
     * Label and href stay null here, so getLabel and getHref return "".
     */
    public ClickableLinkModel(final LandingCell cellModel, final ClickedContentModel clickedContentSingleModel) {
        this.clickedContentSingleModel = clickedContentSingleModel;
        this.cellModel = cellModel;
    }

    public ClickableLinkModel(final ClickedContentModel clickedContentSingleModel, final String label, final String href) {
        this.clickedContentSingleModel = clickedContentSingleModel;
        this.label = label;
        this.href = href;
    }

    public LandingCell getCellModel() {
        return cellModel;
    }

    public ClickedContentModel getClickedContentSingleModel() {
        return clickedContentSingleModel;
    }

    public String getHref() {
        return href != null ? href : "";
    }

    public String getLabel() {
        return label != null ? label : "";
    }

}
