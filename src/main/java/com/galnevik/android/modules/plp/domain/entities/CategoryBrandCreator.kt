/*
 * Rebuilds a PageData.CategoryBrand from two parcel strings, read in the same order that
 * CategoryBrand.writeToParcel writes them.
 */
package com.galnevik.android.modules.plp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.galnevik.android.modules.plp.domain.entities.PageData.CategoryBrand

class CategoryBrandCreator: Parcelable.Creator<CategoryBrand> {
    override fun createFromParcel(parcel: Parcel): CategoryBrand {
        // Arguments are evaluated left to right, so category is read first and brand second;
        // either one being null throws.
        return CategoryBrand(parcel.readString()!!, parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<CategoryBrand?> {
        return arrayOfNulls(size)
    }
}
