/*
 * Emits the ShowSuspended event into whichever MyAccountEvent collector is passed to invoke.
 */
package app.myaccount.coroutines

import app.address.actions.MyAccountEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ShowSuspendedEffectCollector {
    suspend operator fun invoke(effect: FlowCollector<MyAccountEvent>) {
        effect.emit(MyAccountEvent.ShowSuspended)
    }
}
