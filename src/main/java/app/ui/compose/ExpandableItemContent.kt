/*
 * Adapts a content lambda taking w_2 into animated-visibility content, ignoring the scope and
 * incoming changed value.
 */
package app.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import app.bridge.callbacks.w_2

class ExpandableItemContent(
    private val content: (w_2, Composer, Int) -> Unit,
    private val flags: Int,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // For example, flags 0x1000 shifted right by nine is 8, masked with 0x70 gives 0, ORed
        // with 6 gives 6.
        content(w_2.a, composer, flags shr 9 and 0x70 or 6)
    }
}
