package app.myaccount.coroutines

import app.address.actions.CardListRequest
import app.utils.FlowUtils
import kotlinx.coroutines.flow.FlowCollector

class CardListCollectLambda(
  private val collector: FlowCollector<Any?>,
) {
  /**
   * Each call collects a new card list request.
   */
  suspend operator fun invoke() {
    FlowUtils.collectRequest(collector, CardListRequest.INSTANCE)
  }
}
