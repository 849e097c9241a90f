/*
 * A shared string callback that ignores its argument and returns Unit.
 */
package app.ui.compose2

import kotlin.jvm.internal.Lambda

object NoOpStringHandler : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(s: String) = Unit
}
