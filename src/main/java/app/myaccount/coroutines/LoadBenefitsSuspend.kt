/*
 * Pushes a benefits event into the view model's eventChannel with emit, suspending until it
 * returns.
 */
package app.myaccount.coroutines

import app.address.actions.BenefitsEvent
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.MyBenefitsViewModel

internal suspend fun MyBenefitsViewModel.loadBenefits(benefitsParams: BenefitsEvent) {
    eventChannel.emit(benefitsParams)
}
