/*
 * Seeds an address action flow by emitting LoadEvent.FIRST as its opening value.
 */
package app.myaccount.coroutines

import app.address.actions.AddressAction
import app.address.actions.LoadEvent
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<AddressAction>.collectAddress() {
    emit(LoadEvent.FIRST)
}
