/*
 * Hands the captured ProductListIntent to the view model by emitting it into viewModel.intents,
 * suspending for as long as that emit does.
 */
package app.plp.state

import com.galnevik.android.modules.plp.presentation.business.ProductListPageViewModel
import kotlinx.coroutines.CoroutineScope

class LoadProductsLambda(
    private val viewModel: ProductListPageViewModel,
    private val action: ProductListIntent
) {
    suspend operator fun invoke(scope: CoroutineScope) {

        viewModel.intents.emit(action)
    }
}
