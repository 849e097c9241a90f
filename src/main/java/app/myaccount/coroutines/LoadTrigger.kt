package app.myaccount.coroutines

import app.address.actions.AddressUserAction
import app.address.actions.LoadEvent
import kotlinx.coroutines.flow.FlowCollector

class LoadTrigger {
    /**
     * Emits exactly one LoadEvent and then returns.
     */
    suspend operator fun invoke(collector: FlowCollector<AddressUserAction>) {
        collector.emit(LoadEvent)
    }
}
