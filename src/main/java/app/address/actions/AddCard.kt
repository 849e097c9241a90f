package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.Address

/**
 * Card number, expiry and owner name are plain strings; the address may be null, and it extends
 * OrderStatusModel.
 */
data class AddCard(
    val cardNumber: String,
    val cardExpiry: String,
    val cardOwnerName: String,
    val address: Address?
) : OrderStatusModel()
