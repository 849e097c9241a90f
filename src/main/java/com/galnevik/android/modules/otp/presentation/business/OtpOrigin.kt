package com.galnevik.android.modules.otp.presentation.business

import android.os.Parcel
import android.os.Parcelable

/**
 * Where the OTP flow started; passed to the OTP screen as the "otp_origin" argument.
 */
enum class OtpOrigin : Parcelable {
    FROM_CHECKOUT,
    FROM_CHECKOUT_VALIDATE_ACCOUNT,
    FROM_MY_PROFILE,
    FROM_SHIPPING_METHOD,
    FROM_DELETE_MY_ACCOUNT,
    FROM_MY_ACCOUNT_VALIDATE_ACCOUNT,
    REGISTER,
    YPF;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpOrigin> = object : Parcelable.Creator<OtpOrigin> {
            override fun createFromParcel(parcel: Parcel): OtpOrigin = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<OtpOrigin?> = arrayOfNulls(size)
        }
    }
}
