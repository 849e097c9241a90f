/*
 * Turns a parcelled PageData.Seller back into the Seller singleton rather than a new instance.
 */
package com.galnevik.android.modules.plp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.galnevik.android.modules.plp.domain.entities.PageData.Seller

class SellerCreator: Parcelable.Creator<Seller> {
    override fun createFromParcel(parcel: Parcel): PageData.Seller {
        // Consumes the placeholder int that Seller.writeToParcel wrote; its value is ignored.
        parcel.readInt()
        return Seller
    }

    override fun newArray(size: Int): Array<Seller?> {
        return arrayOfNulls(size)
    }
}
