/*
 * Feeds every personal-data request from the source flow through a PersonalDataCollector, which
 * writes states to vm and events to the view model, until the flow ends.
 */
package app.myaccount.coroutines

import app.address.actions.PersonalDataRequest
import app.address.actions.PersonalDataState
import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.PersonalDataViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public suspend fun collectPersonalData(
  flow: Flow<PersonalDataRequest>,
  vm: FlowCollector<PersonalDataState>,
  param: PersonalDataViewModel,
) {
    val collector = PersonalDataCollector(vm, param);
    flow.collect(collector);
}
