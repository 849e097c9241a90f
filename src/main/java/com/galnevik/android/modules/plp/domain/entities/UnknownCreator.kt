/*
 * Turns a parcelled PageData.Unknown back into the Unknown singleton rather than a new instance.
 */
package com.galnevik.android.modules.plp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.galnevik.android.modules.plp.domain.entities.PageData.Unknown

class UnknownCreator: Parcelable.Creator<Unknown> {
    override fun createFromParcel(parcel: Parcel): PageData.Unknown {
        // Skips over the placeholder int so the parcel position ends past this entry.
        parcel.readInt()
        return Unknown
    }

    override fun newArray(size: Int): Array<Unknown?> {
        return arrayOfNulls(size)
    }
}
