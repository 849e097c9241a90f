/*
 * Rebuilds a PageData.Brand from a parcel by reading back the one string that Brand.writeToParcel
 * wrote.
 */
package com.galnevik.android.modules.plp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.galnevik.android.modules.plp.domain.entities.PageData.Brand

class BrandCreator: Parcelable.Creator<Brand> {
    /**
     * The !! throws if that string was null.
     */
    override fun createFromParcel(parcel: Parcel) = Brand(parcel.readString()!!)

    override fun newArray(size: Int): Array<Brand?> {
        return arrayOfNulls(size)
    }
}
