/*
 * Collects the given flow by handing each value to an EditAddressCollector, which pairs the
 * downstream collector with the edit-address view model.
 */
package app.myaccount.coroutines

import com.galnevik.android.modules.myaccount.presentation.logic.viewmodels.EditAddressViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private suspend fun EditAddressCollectionLambda(
    collector: FlowCollector<Any?>,
    flow: Flow<Any?>,
    viewModel: EditAddressViewModel
) {
    flow.collect(EditAddressCollector(collector, viewModel))
}
