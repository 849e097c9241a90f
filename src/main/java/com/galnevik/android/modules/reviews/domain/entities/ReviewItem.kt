/*
 * Carries one purchased product's review data between Android components as a Parcelable.
 * writeToParcel and createFromParcel must handle the ten fields in the same order, because a
 * Parcel is read back by position, not by name.
 */
package com.galnevik.android.modules.reviews.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class ReviewItem(
    val orderNumber: String,
    val datePurchase: String,
    val sku: String,
    val slug: String,
    val name: String,
    val imageUrl: String,
    val isReviewed: Boolean,
    val title: String?,
    val detail: String?,
    val rating: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNumber)
        parcel.writeString(datePurchase)
        parcel.writeString(sku)
        parcel.writeString(slug)
        parcel.writeString(name)
        parcel.writeString(imageUrl)
        // Parcel has no Boolean writer used here, so the flag goes out as 1 or 0; createFromParcel
        // reads any non-zero Int as true.
        parcel.writeInt(if (isReviewed) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(detail)
        parcel.writeInt(rating)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ReviewItem> {
        /**
         * Reads in exactly the order writeToParcel wrote. A null string for a non-null field
         * becomes "", while title and detail keep null.
         */
        override fun createFromParcel(parcel: Parcel): ReviewItem = ReviewItem(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()
        )

        /**
         * The platform fills the returned null slots itself when it unparcels an array.
         */
        override fun newArray(size: Int): Array<ReviewItem?> = arrayOfNulls(size)
    }
}
