/*
 * When invoked, emits one fixed HomeIntent into the view model's intent flow.
 */
package home.presentation

import com.galnevik.android.modules.home.presentation.business.HomeViewModel

class HomeInitCollector(private val viewModel: HomeViewModel, private val action: HomeIntent) {
    suspend operator fun invoke() = viewModel.intentFlow.emit(action)
}
