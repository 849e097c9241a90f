package flowutil

import kotlinx.coroutines.flow.SharingStarted

/**
 * How view-model state flows start sharing: on the first collector, then kept while the view
 * model lives (as the other view models share their state).
 */
val defaultSharingStarted: SharingStarted = SharingStarted.Lazily
