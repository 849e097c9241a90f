/*
 * A CompositionLocal whose provided value lives in a remembered MutableState built with the given
 * mutation policy.
 */
package app.runtime.support

import app.runtime.sentinel.Sentinels
import app.runtime.state.StateFactory

internal class DynamicProvidableLocal<T>(
	val policy: SnapshotMutationPolicy<T>,
	defaultFactory: () -> T
) : CompositionLocalBase<T>(defaultFactory) {
	@Suppress("UNCHECKED_CAST")
	override fun provided(explicitNull: T, composer: ComposeComposer): State<T> {
		(composer as ComposerImpl).run {
			startReplaceableGroup(-84026900)
			if (ComposerTracing.isTraceInProgress()) {
				ComposerTracing.traceEventStart(
					-84026900,
					"androidx.compose.runtime.DynamicProvidableCompositionLocal.provided (CompositionLocal.kt:125)"
				)
			}
			startReplaceableGroup(-492369756)
			// On first composition the slot holds the EMPTY sentinel, so the state is created once
			// and remembered. Later compositions reuse the same state.
			var holder = rememberedValue()
			if (holder === Sentinels.EMPTY) {
				holder = StateFactory.mutableStateOf(explicitNull, policy)
				updateRememberedValue(holder)
			}
			endGroup(false)
			val mutableState = holder as MutableState<T>
			// The state is written on every call, so readers see the newest value as the policy
			// allows. The same state object is returned each time.
			mutableState.value = explicitNull
			if (ComposerTracing.isTraceInProgress()) {
				ComposerTracing.traceEventEnd()
			}
			endGroup(false)
			return mutableState
		}
	}
}
