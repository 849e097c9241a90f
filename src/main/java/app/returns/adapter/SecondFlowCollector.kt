package app.returns.adapter

import go.ProcessingIntent

//? Defines an extension function for the `ReturnsAdapter` class that emits processing intent updates to the item events flow.
internal suspend fun ReturnsAdapter.sendProcessingIntent(update: ProcessingIntent) {
	// Suspends until the item events flow accepts the update, so callers must run in a coroutine.
	itemEvents.emit(update)
}
