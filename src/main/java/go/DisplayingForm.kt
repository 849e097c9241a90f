package go

import com.galnevik.android.modules.returns.domain.entities.ReturnItem

import com.galnevik.android.model.order.OrderSummaryModel
import com.galnevik.android.modules.returns.domain.entities.ReturnOptions

/**
 * Shows the form that will be used to return the selected list of processed models.
 *
 * @param model the summary of the whole order.
 * @param options the options for the return.
 * @param phase the selected action use for the return models.
 * @param form the already filled answers for the form.
 */
internal data class DisplayingForm(
    val model: OrderSummaryModel,
    val options: ReturnOptions,
    val phase: BulkAction,
    val form: List<ReturnItem>,
) : ProcessingState()
