package app.screen

import kotlinx.coroutines.CoroutineScope

/** Something that owns a coroutine scope that steps can run their work in. */
interface ScopeHolder {
    val scope: CoroutineScope
}
