/*
 * Holds one content row of three landing cells (left, middle and right) with a title, a hasMore
 * flag and an associated ClickedContentModel. All values come from the constructor, and hasMore is
 * the only field with a setter.
 */
package com.galnevik.android.model.entities;

import com.galnevik.android.model.cms.LandingCell;

import content.ClickedContentModel;

public final class CmsThreeCellModel {
    private ClickedContentModel clickedContentSingleModel;
    private LandingCell leftCell;
    private LandingCell middleCell;
    /**
     * A Boolean, so besides true and false it can also be null.
     */
    private Boolean hasMore;
    private LandingCell rightCell;
    private String title;

    /**
     * Arguments are taken in the order left, middle, right, title, hasMore, clicked content, and
     * stored without null checks.
     */
    public CmsThreeCellModel(LandingCell leftCell, LandingCell middleCell, LandingCell rightCell, String title, Boolean hasMore, ClickedContentModel clickedContentSingleModel) {
        this.clickedContentSingleModel = clickedContentSingleModel;
        this.leftCell = leftCell;
        this.middleCell = middleCell;
        this.rightCell = rightCell;
        this.hasMore = hasMore;
        this.title = title;
    }

    public ClickedContentModel getClickedContentSingleModel() {
        return this.clickedContentSingleModel;
    }

    public Boolean getHasMore() {
        return this.hasMore;
    }

    public LandingCell getLeftCell() {
        return this.leftCell;
    }

    public LandingCell getMiddleCell() {
        return this.middleCell;
    }

    public LandingCell getRightCell() {
        return this.rightCell;
    }

    public String getTitle() {
        return this.title;
    }

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }
}
