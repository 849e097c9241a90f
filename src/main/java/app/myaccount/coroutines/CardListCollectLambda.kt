/*
 * Sends the card list request to the given collector through FlowUtils on each invocation.
 */
package app.myaccount.coroutines

import app.address.actions.CardListRequest
import flowutils.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

class CardListCollectLambda(
  private val collector: FlowCollector<Any?>,
) {
  suspend operator fun invoke() {
    FlowUtils.emitRequest(collector, CardListRequest.INSTANCE)
  }
}
