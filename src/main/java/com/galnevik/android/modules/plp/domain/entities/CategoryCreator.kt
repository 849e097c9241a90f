/*
 * Rebuilds a PageData.Category by reading an int and then a string, mirroring
 * Category.writeToParcel.
 */
package com.galnevik.android.modules.plp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.galnevik.android.modules.plp.domain.entities.PageData.Category

class CategoryCreator: Parcelable.Creator<Category> {
    override fun createFromParcel(parcel: Parcel): PageData.Category {
        // The read order must stay int then string, id first and slug second; a null slug throws.
        return Category(parcel.readInt(), parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<Category?> {
        return arrayOfNulls(size)
    }
}
