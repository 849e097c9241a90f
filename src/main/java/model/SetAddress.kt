package model

import com.galnevik.android.modules.myaccount.domain.entities.Address

/**
 * Effect of the address list: make [address] the default one.
 */
data class SetAddress(val address: Address)
