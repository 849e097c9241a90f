package app.fragment.hilt

import app.layout.ViewStateCollector
import com.galnevik.android.modules.checkout.presentation.ui.EditOrderReceiverFragment

/**
 * Suspends and renders each emitted state until the calling coroutine is cancelled.
 */
suspend fun ReceiverStateCollector(fragment: EditOrderReceiverFragment) {
    // Each state is drawn by the layout collector's order-receiver case.
    fragment.viewModel.state.collect(ViewStateCollector(2, fragment))
}
