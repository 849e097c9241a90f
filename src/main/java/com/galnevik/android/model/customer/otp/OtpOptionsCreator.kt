/*
 * A Parcelable creator that restores an OtpOptions constant from its name, which is written to the
 * parcel as a string.
 */
package com.galnevik.android.model.customer.otp

import android.os.Parcel
import android.os.Parcelable

class OtpOptionsCreator : Parcelable.Creator<OtpOptions> {
    override fun createFromParcel(parcel: Parcel): OtpOptions {
        // Throws if the string is null or names no constant.
        return OtpOptions.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<OtpOptions?> {
        return arrayOfNulls(size)
    }
}
