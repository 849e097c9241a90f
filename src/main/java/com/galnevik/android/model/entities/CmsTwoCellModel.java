/*
 * Two-cell counterpart of the three-cell row: left and right landing cells, a title, a hasMore
 * flag and a ClickedContentModel. All are set once in the constructor, and hasMore is the only
 * field that can change later.
 */
package com.galnevik.android.model.entities;

import com.galnevik.android.model.cms.LandingCell;

import content.ClickedContentModel;

public final class CmsTwoCellModel {
    private ClickedContentModel clickedContentSingleModel;
    private LandingCell leftCell;
    private Boolean hasMore;
    private LandingCell rightCell;
    private String title;

    /**
     * Arguments are taken in the order left, right, title, hasMore, clicked content, and stored as
     * given, nulls included.
     */
    public CmsTwoCellModel(LandingCell leftCell, LandingCell rightCell, String title, Boolean hasMore, ClickedContentModel clickedContentSingleModel) {
        this.leftCell = leftCell;
        this.rightCell = rightCell;
        this.title = title;
        this.hasMore = hasMore;
        this.clickedContentSingleModel = clickedContentSingleModel;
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
