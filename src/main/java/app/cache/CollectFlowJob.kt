package app.cache

suspend fun collectFlowJob(block: (Any?) -> Unit) {
    // Suspends for as long as the flow emits, passing each value to the block.
    SharedScopes.repository.unreadCount().collect { value -> block(value) }
}
