/*
 * Rebuilds a PageData.Campaign by reading back the single id string that Campaign.writeToParcel
 * wrote.
 */
package com.galnevik.android.modules.plp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.galnevik.android.modules.plp.domain.entities.PageData.Campaign

class CampaignCreator: Parcelable.Creator<Campaign> {
    /**
     * A null string in the parcel throws here.
     */
    override fun createFromParcel(parcel: Parcel) = Campaign(parcel.readString()!!)

    override fun newArray(size: Int): Array<Campaign?> {
        return arrayOfNulls(size)
    }
}
