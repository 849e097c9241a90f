package app.fragment.hilt

import com.galnevik.android.modules.checkout.presentation.ui.EditOrderReceiverFragment

/**
 * Suspends and renders each emitted state until the calling coroutine is cancelled.
 */
suspend fun ReceiverStateCollector(fragment: EditOrderReceiverFragment) {
    fragment.viewModel.state.collect { state ->
        fragment.render(state)
    }
}
