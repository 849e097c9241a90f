package app.returns.adapter

import go.FetchRequest

//? Defines an extension function for the `ReturnsAdapter` class that emits fetch requests to the action events flow.
internal suspend fun ReturnsAdapter.sendFetchRequest(request: FetchRequest) {
	// Suspends until the action events flow accepts the request, so callers must run in a
	// coroutine.
	actionEvents.emit(request)
}
