package states

import com.galnevik.android.model.order.OrderSummaryModel
import com.galnevik.android.modules.returns.domain.entities.ReturnItem
import com.galnevik.android.modules.returns.domain.entities.ReturnOptions

/** What the returns screen shows. */
sealed class ReturnsState {

    /** Nothing asked for yet. */
    object Initial : ReturnsState()

    /** The order being returned and its choices; [loading] while a call is running. */
    data class ShowingReturn(
        val model: OrderSummaryModel?,
        val options: ReturnOptions?,
        val loading: Boolean,
    ) : ReturnsState()

    /** The return was sent for these items. */
    data class Returned(val items: List<ReturnItem>) : ReturnsState()

    data class Failed(val cause: Throwable) : ReturnsState()
}
