/*
 * Serves as composable content or as an applier command, depending on kind.
 */
package app.runtime.support

import app.ui.res.ResourceAccess
import app.ui.text.TextComposables
import com.galnevik.android.R

internal class FilterButtonContent(
	private val count: Int,
	val position: Int,
	private val kind: Int
) : Function3<Any?, Any?, Any?, Unit> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
		when (kind) {
			0 -> {
				val applier = p1 as Applier<Any?>
				// count is passed first and position second to the applier's remove.
				applier.remove(count, position)
			}
			else -> {
				val composer = p2 as ComposeComposer
				val changed = (p3 as Number).toInt()
				// The group is skipped only when the masked flags equal 16 and the composer is
				// skipping. This branch never reads p1.
				if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
					composer.skipToGroupEnd()
				} else {
					if (ComposerTracing.isTraceInProgress()) {
						ComposerTracing.traceEventStart(
							-839586005,
							"com.galnevik.android.modules.filter.presentation.ui.FilterBottomBar.<anonymous>.<anonymous>.<anonymous> (FilterScreen.kt:167)"
						)
					}
					val formatArgs = arrayOf<Any>(count)
					if (ComposerTracing.isTraceInProgress()) {
						ComposerTracing.traceEventStart(
							523207213,
							"androidx.compose.ui.res.pluralStringResource (StringResources.android.kt:88)"
						)
					}
					// count is both the plural quantity and the only format argument. For example,
					// 3 picks the quantity form for 3 and fills in "3".
					val text = ResourceAccess.resources(composer)
						.getQuantityString(R.plurals.label_applyFilter, count, *formatArgs)
					if (ComposerTracing.isTraceInProgress()) {
						ComposerTracing.traceEventEnd()
					}
					TextComposables.text(text, null, 0L, 0L, null, null, null, com.facebook.share.internal.d_2.f0(0), null, null, 0L, 0, false, 0, 0, null, null, composer, 12582912, 0, 130942)
					if (ComposerTracing.isTraceInProgress()) {
						ComposerTracing.traceEventEnd()
					}
				}
			}
		}
	}
}
