/*
 * Carries the result of editing a collection, its name and the kind of edit, as a Parcelable. The
 * enum is written as its constant name and restored by that name.
 */
package com.galnevik.android.modules.favorites.presentation.business.contract

import android.os.Parcel
import android.os.Parcelable
import app.collections.ItemAction

data class EditCollectionResult(
    val name: String,
    val editType: ItemAction,
) : Parcelable {
    /**
     * A null string fails the !! check, and enumValueOf throws IllegalArgumentException if the
     * stored name matches no ItemAction constant.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        enumValueOf(parcel.readString()!!),
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(name)
        parcel.writeString(editType.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditCollectionResult> =
            object : Parcelable.Creator<EditCollectionResult> {
                override fun createFromParcel(parcel: Parcel): EditCollectionResult {
                    return EditCollectionResult(parcel)
                }

                override fun newArray(size: Int): Array<EditCollectionResult?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
