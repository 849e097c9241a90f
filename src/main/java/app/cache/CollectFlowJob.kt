/*
 * Collects the repository's getUnreadCount flow and passes each emitted value to block.
 */
package app.cache

suspend fun collectFlowJob(block: (Any?) -> Unit) {
    SharedScopes.repository.getUnreadCount().collect { value -> block(value) }
}
