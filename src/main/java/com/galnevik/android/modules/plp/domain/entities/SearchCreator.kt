/*
 * Rebuilds a PageData.Search by reading the query string that Search.writeToParcel wrote.
 */
package com.galnevik.android.modules.plp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.galnevik.android.modules.plp.domain.entities.PageData.Search

class SearchCreator: Parcelable.Creator<Search> {
    override fun createFromParcel(parcel: Parcel): Search {
        // Throws if the parcel held a null query.
        return Search(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<Search?> {
        return arrayOfNulls(size)
    }
}
