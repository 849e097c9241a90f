/*
 * Feeds a loyalty action into inputChannel with emit, suspending until the emit returns.
 */
package app.myaccount.coroutines

import app.address.actions.LoyaltyAccountAction
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.RegisterLoyaltyViewModel

internal suspend fun RegisterLoyaltyViewModel.registerLoyalty(loyaltyData: LoyaltyAccountAction) {
    inputChannel.emit(loyaltyData)
}
