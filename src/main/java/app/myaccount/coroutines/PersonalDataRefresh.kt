/*
 * Each invoke sends the stored PersonalDataRequest into the view model's intentChannel, and it may
 * suspend while that emit waits.
 */
package app.myaccount.coroutines

import app.address.actions.PersonalDataRequest
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PersonalDataViewModel

class PersonalDataRefresh(
    private val viewModel: PersonalDataViewModel,
    private val personalDataRequest: PersonalDataRequest
) {
    suspend operator fun invoke() {
        viewModel.intentChannel.emit(personalDataRequest)
    }
}
