/*
 * An OtpState holding one Address, which may be null.
 */
package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

data class ShowOtp(val address: Address?):OtpState()
