package app.account

import app.cache.SharedScopes
import app.cache.collectFlowJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AccountBadgeRepository {

    /**
     * Feeds the account tab's badge with the unread notification count: each value the
     * notification repository emits goes to onCount, on the main thread, for as long as the
     * shared scope lives.
     */
    @JvmStatic
    fun loadBadgeState(onCount: (Any?) -> Any?) {
        SharedScopes.scope.launch(Dispatchers.Main) {
            collectFlowJob { value -> onCount(value) }
        }
    }
}
