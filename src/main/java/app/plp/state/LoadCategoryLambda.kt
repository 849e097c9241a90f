/*
 * Resolves a shipping estimate for the product of a ProductVisible event. It returns
 * SearchCleared.INSTANCE when the sku is empty and the estimate store is not loaded; otherwise it
 * returns the repository's estimate for that sku.
 */
package app.plp.state

import app.catalog2.SearchCleared
import com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel
import kotlinx.coroutines.CoroutineScope

class LoadCategoryLambda (
    private val viewModel: ProductListPageViewModel,
    private val action: ProductListEvent
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {

        val addressAdded = viewModel.getShippingEstimateUseCase.store

        // The cast runs first in the condition and smart-casts action for the else branch; any
        // event other than ProductVisible throws ClassCastException.
        val effectivePostal = if (
            (action as ProductVisible).product.sku.isEmpty() &&
            addressAdded.isLoaded.not()
        ) {

            SearchCleared.INSTANCE

        }else viewModel.getShippingEstimateUseCase.repository.getShippingEstimate(
                action.product.sku
            )

        return effectivePostal
    }
}
