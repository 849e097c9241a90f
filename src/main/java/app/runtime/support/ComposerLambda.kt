/*
 * Adapts a composer call of the form (composer, int) to one behaviour chosen by kind. The non-zero
 * kind builds a CompositionLocal map from an array of provided values, checked against a parent
 * scope. That work runs inside nested replaceable groups, with optional trace events around it.
 */
package app.runtime.support

import app.runtime.collections.PersistentLocalMap
import app.runtime.collections.PersistentLocalMapBuilder
import app.util.checkIsNull

/**
 * key and parentScope are read only by the branch that kind selects. The non-zero branch needs key
 * to be an Array of ProvidedValue and parentScope to be non-null, or the casts below throw.
 */
internal class ComposerLambda(
	private val kind: Int,
	private val key: Any?,
	private val parentScope: CompositionLocalMap?
) : Function2<ComposeComposer, Int, Any?> {

	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: ComposeComposer, p2: Int): Any? {
		when (kind) {
			0 -> {
				// The group is skipped only when the masked flags equal 2 and the composer reports
				// that it is skipping. In every other case execution falls through.
				if ((p2 and 0xb) == 2) {
					val composer = p1 as ComposerImpl
					if (composer.skipping) {
						composer.skipToGroupEnd()
						return Unit
					}
				}
				if (ComposerTracing.isTraceInProgress()) {
					ComposerTracing.traceEventStart(
						316014703,
						"androidx.compose.runtime.ComposerImpl.invokeMovableContentLambda.<anonymous> (Composer.kt:2946)"
					)
				}
				checkIsNull(key)
				throw NullPointerException()
			}
			else -> {
				val composer = p1 as ComposerImpl
				// This outer group is closed by the last endGroup before the return. Every start
				// in this branch has a matching end.
				composer.startReplaceableGroup(-948105361)
				if (ComposerTracing.isTraceInProgress()) {
					ComposerTracing.traceEventStart(
						-948105361,
						"androidx.compose.runtime.ComposerImpl.startProviders.<anonymous> (Composer.kt:1994)"
					)
				}
				val values = key as Array<ProvidedValue<Any?>>
				val parentScope1 = parentScope as CompositionLocalMap
				composer.startReplaceableGroup(-300354947)
				if (ComposerTracing.isTraceInProgress()) {
					ComposerTracing.traceEventStart(
						-300354947,
						"androidx.compose.runtime.compositionLocalMapOf (CompositionLocalMap.kt:91)"
					)
				}
				// The map starts from the empty map, so it holds only the entries this loop adds,
				// not the parent's entries.
				val builder = PersistentLocalMapBuilder(PersistentLocalMap.EMPTY)
				for (it in values) {
					// Each provided value gets its own replaceable group, closed at the end of the
					// loop body, so the start and end calls stay balanced for every entry.
					composer.startReplaceableGroup(680845765)
					val local = it.compositionLocal
					// For example, take A (overwrite false, already in the parent) and B
					// (overwrite true). The result holds only B, and A's value is not computed.
					if (!it.overwrite) {
						if (!parentScope1.containsKey(local)) {
							builder.put(local, local.provided(it.value, composer))
						}
					} else {
						builder.put(local, local.provided(it.value, composer))
					}
					composer.endGroup(false)
				}
				val result = builder.build()
				if (ComposerTracing.isTraceInProgress()) {
					ComposerTracing.traceEventEnd()
				}
				// This closes the map-building group, then the outer group, in reverse order of
				// opening.
				composer.endGroup(false)
				if (ComposerTracing.isTraceInProgress()) {
					ComposerTracing.traceEventEnd()
				}
				composer.endGroup(false)
				return result
			}
		}
	}

}
