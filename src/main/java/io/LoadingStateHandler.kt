package io

import go.FetchRequest
import go.BulkActionSource

/** Cierra el ReturnsFragment cuando el estado es Idle. */
class LoadingStateHandler(private val fragment: ReturnsFragment) {

    /**
     * Only the Idle state closes the fragment; every other state is ignored here.
     */
    fun handle(state: FetchRequest) {
        if (state == BulkActionSource) fragment.dismiss()
    }
}
