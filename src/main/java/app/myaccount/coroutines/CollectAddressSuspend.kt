package app.myaccount.coroutines

import app.address.actions.LoadAddresses
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a single address load request and then completes.
 */
internal suspend fun FlowCollector<UiEvent>.collectAddress() {
    emit(LoadAddresses)
}
