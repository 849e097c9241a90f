/*
 * Holder for one CMS category block: a category key, its TopMenuContent.Ids, a display type and a
 * title. All four are set only by the constructor and are read back through getters.
 */
package com.galnevik.android.model.category;

import com.galnevik.android.model.cms.TopMenuContent;

public final class CategoryBlock {
    private String category;

    private TopMenuContent.Ids ids;

    private String displayType;

    private String title;

    public CategoryBlock(final String category, final TopMenuContent.Ids ids, final String displayType, final String title) {
        this.category = category;
        this.ids = ids;
        this.displayType = displayType;
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public String getDisplayType() {
        return displayType;
    }

    public TopMenuContent.Ids getIds() {
        return ids;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A null title takes the first branch, and !"".isEmpty() is false, so both a null title and an
     * empty title report no title.
     */
    public boolean hasTitle() {
        if(this.title == null) {
            return !"".isEmpty();
        } else {
            return !this.title.isEmpty();
        }
    }
}
