/*
 * Gson-mapped brand with id, name and slug, whose getters turn null into an empty string. It can
 * also hold a reference to another BrandModel, set and read only through its accessors.
 */
package com.galnevik.android.model.entities;

import com.google.gson.annotations.SerializedName;

public final class BrandModel {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("slug")
    private String slug;

    /**
     * Has no SerializedName annotation and is set only through setBrandModel. It may be null.
     */
    private BrandModel brandModel;

    public BrandModel getBrandModel() {
        return brandModel;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getSlug() {
        return slug == null ? "" : slug;
    }

    public void setBrandModel(final BrandModel brandModel) {
        this.brandModel = brandModel;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setSlug(final String slug) {
        this.slug = slug;
    }
}
