package com.galnevik.android.model.category;

import com.galnevik.android.model.entities.CategoryNode;

/**
 * Pairs a category key with its model; both can be replaced after construction.
 */
public final class CategoryEntry {

    private CategoryNode categoryModel;
    private String keyCategory;

    /**
     Constructor
     @param keyCategory: string with category key
     @param categoryModel: model of the category
     */
    public CategoryEntry(String keyCategory, CategoryNode categoryModel) {
        this.keyCategory = keyCategory;
        this.categoryModel = categoryModel;
    }

    /**
     This method returns a category model
     @return category model
     */
    @SuppressWarnings( "unused" )
	public CategoryNode getCategoryModel() {
        return categoryModel;
    }

    /**
     This method returns key category
     @return string value with key category
     */
	public String getKeyCategory() {
        return keyCategory;
    }

    /**
     This method sets category model
     @param categoryModel: category model object
     */
    @SuppressWarnings( "unused" )
	public void setCategoryModel(CategoryNode categoryModel) {
        this.categoryModel = categoryModel;
    }

    /**
     This method sets key category
     @param keyCategory: category string key value object
     */
    @SuppressWarnings( "unused" )
	public void setKeyCategory(String keyCategory) {
        this.keyCategory = keyCategory;
    }
}
