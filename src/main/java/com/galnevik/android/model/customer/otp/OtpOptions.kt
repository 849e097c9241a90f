package com.galnevik.android.model.customer.otp

import android.os.Parcel
import android.os.Parcelable

/**
 * The action that asked for an OTP; parcelled by its constant name (see [OtpOptionsCreator]).
 */
enum class OtpOptions : Parcelable {
    ADD_ADDRESS,
    ADD_CREDIT_CARD,
    CREATE_SHIPPING_ADDRESS,
    VALIDATE_ACCOUNT_EMAIL;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpOptions> = OtpOptionsCreator()
    }
}
