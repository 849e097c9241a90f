package app.myaccount.coroutines

import app.address.actions.AddressAction
import app.address.actions.LoadEvent
import kotlinx.coroutines.flow.FlowCollector

class LoadTrigger {
    /**
     * Emits exactly one LoadEvent (FIRST, the initial load) and then returns.
     */
    suspend operator fun invoke(collector: FlowCollector<AddressAction>) {
        collector.emit(LoadEvent.FIRST)
    }
}
