package com.galnevik.android.modules.myaccount.presentation.ui.screens

import android.os.Bundle
import app.address.actions.SelectDefaultAddress
import com.galnevik.android.modules.myaccount.domain.entities.Address
import otp.OtpFragment

/**
 * OTP result on the address list: once the code is confirmed, [address] becomes the default one.
 */
class RequestSuccessLambda(
    private val address: Address?,
    private val fragment: AddressesFragment
) : (String, Bundle) -> Unit {
    override fun invoke(key: String, bundle: Bundle) {
        if (bundle.getBoolean(OtpFragment.OTP_SELECTED_OPTION, false) && address != null) {
            fragment.viewModel.dispatch(SelectDefaultAddress(null, address))
        }
    }
}
