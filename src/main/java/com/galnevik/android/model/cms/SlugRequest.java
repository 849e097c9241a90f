/*
 * Request body for the slug-based CMS calls, carrying only the slug.
 */
package com.galnevik.android.model.cms;

public final class SlugRequest {
    private String slug;

    public SlugRequest(String slug) {
        this.slug = slug;
    }

    public String getSlug() {
        return slug;
    }
}
