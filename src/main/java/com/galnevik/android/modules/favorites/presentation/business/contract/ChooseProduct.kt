/*
 * Carries a chosen product's sku, name and price between Android components as a Parcelable. The
 * three fields are written in a fixed order, and the parcel constructor reads them back in that
 * same order.
 */
package com.galnevik.android.modules.favorites.presentation.business.contract

import android.os.Parcel
import android.os.Parcelable

data class ChooseProduct(
    val sku: String,
    val name: String,
    val price: Double,
) : Parcelable {
    /**
     * Fails with a NullPointerException if either string read from the parcel is null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(sku)
        parcel.writeString(name)
        parcel.writeDouble(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChooseProduct> =
            object : Parcelable.Creator<ChooseProduct> {
                override fun createFromParcel(parcel: Parcel): ChooseProduct {
                    return ChooseProduct(parcel)
                }

                override fun newArray(size: Int): Array<ChooseProduct?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
