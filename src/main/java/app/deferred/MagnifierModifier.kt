/*
 * Builds, inside composition, the modifier that attaches a platform magnifier to a node. On each
 * call it remembers an anchor position, wraps the source centre, magnifier centre, zoom and size
 * callbacks in updated states, and derives the source centre in root coordinates from the anchor.
 * A launched effect keyed on view, density, zoom and style then drives the platform magnifier from
 * those states and a one-slot update-request flow. The returned modifier records layout
 * coordinates into the anchor, adds a draw lambda given that flow, and exposes the source centre
 * through semantics. Remembered slots are matched by position, so the group and remember calls
 * must keep their order.
 */
package app.deferred

import android.view.View
import app.runtime.support.ComposeState
import kotlin.jvm.internal.Lambda

class MagnifierModifier(
    sourceCenter: androidx.compose.foundation.lazy.layout.h0_2,
    @JvmField val magnifierCenter: Function1<*, *>,
    @JvmField val zoom: Float,
    @JvmField val onSizeChanged: Function1<*, *>,
    @JvmField val platformMagnifierFactory: MagnifierFactory,
    @JvmField val style: MagnifierSettings,
) : Lambda(3), lu.TripleFunction {

    @JvmField
    val sourceCenter: Function1<*, *> = sourceCenter

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changed: Any?): Any? {
        val modifier = receiver as s0.UiModifier
        val composer = composerArg as app.runtime.support.ComposerCore
        (changed as Number).toInt()
        composer.startReplaceableGroup(-454877003)
        if (app.runtime.support.ComposeTrace.isTraceInProgress()) {
            app.runtime.support.ComposeTrace.traceEventStart(
                -454877003,
                "androidx.compose.foundation.magnifier.<anonymous> (Magnifier.kt:270)",
            )
        }
        val view = composer.consume(androidx.compose.ui.platform.n0_2.f) as View
        val density = composer.consume(androidx.compose.ui.platform.d1_2.e) as e2.DensityScope
        composer.startReplaceableGroup(-492369756)
        var anchorSlot = composer.rememberedValue()
        val empty = b7.SlotMarkers.EMPTY
        // The empty marker appears only on first composition, so the anchor state is created once
        // and starts unspecified until the coordinates callback sets it.
        if (anchorSlot === empty) {
            val unspecified = w0.Position.UNSPECIFIED
            anchorSlot = mu.StateFunctions.mutableStateOf(w0.Position(unspecified))
            composer.updateRememberedValue(anchorSlot)
        }
        composer.endGroup(false)
        val anchorPosition = anchorSlot as app.runtime.support.MutableComposeState<Any?>
        // Updated states let the long-running effect read the latest callbacks and zoom without
        // restarting when they change.
        val sourceCenterState = mu.StateFunctions.rememberUpdatedState(sourceCenter, composer, 0)
        val magnifierCenterState = mu.StateFunctions.rememberUpdatedState(this.magnifierCenter, composer, 0)
        val zoom = this.zoom
        val zoomState = mu.StateFunctions.rememberUpdatedState(zoom, composer, 0)
        val onSizeChangedState = mu.StateFunctions.rememberUpdatedState(onSizeChanged, composer, 0)
        composer.startReplaceableGroup(-492369756)
        var sourceCenterSlot = composer.rememberedValue()
        if (sourceCenterSlot === empty) {
            // The derived state is created once and recomputes only when the states it reads
            // change, such as the anchor position.
            sourceCenterSlot = mu.StateFunctions.derivedStateOf(
                SourceCenterLambda(density, sourceCenterState, anchorPosition, 0),
            )
            composer.updateRememberedValue(sourceCenterSlot)
        }
        composer.endGroup(false)
        val sourceCenterInRoot = sourceCenterSlot as ComposeState<*>
        composer.startReplaceableGroup(-492369756)
        var derivedSlot = composer.rememberedValue()
        if (derivedSlot === empty) {
            derivedSlot = mu.StateFunctions.derivedStateOf(StateCheckLambda(sourceCenterInRoot, 1))
            composer.updateRememberedValue(derivedSlot)
        }
        composer.endGroup(false)
        val derivedFromSource = derivedSlot as ComposeState<*>
        composer.startReplaceableGroup(-492369756)
        var updateRequestsSlot = composer.rememberedValue()
        if (updateRequestsSlot === empty) {
            // one buffered update request, older ones are dropped
            updateRequestsSlot = com.google.android.play.core.appupdate.b_2.J(1, 0, jx.Overflow.DROP_OLDEST, 2)
            composer.updateRememberedValue(updateRequestsSlot)
        }
        composer.endGroup(false)
        val updateRequests = updateRequestsSlot as kx.EventFlow
        // When the factory can change zoom in place, the zoom key stays at 0.0f so zoom changes
        // never restart the effect; otherwise any zoom change restarts it.
        val effectZoom = if (platformMagnifierFactory.canUpdateZoom()) 0.0f else zoom
        val keys = arrayOfNulls<Any>(5)
        keys[0] = view
        keys[1] = density
        keys[2] = effectZoom
        keys[3] = style
        keys[4] = style == MagnifierSettings.DEFAULT
        // A change in any of the five keys cancels and relaunches the effect with a new magnifier
        // setup.
        wb.EffectFunctions.launchedEffect(
            keys,
            MagnifierEffectLambda(
                platformMagnifierFactory,
                style,
                view,
                density,
                this.zoom,
                updateRequests,
                onSizeChangedState,
                derivedFromSource,
                sourceCenterInRoot,
                magnifierCenterState,
                anchorPosition,
                zoomState,
                null,
            ),
            composer,
            72,
        )
        composer.startReplaceableGroup(1157296644)
        val anchorChanged = composer.changed(anchorPosition)
        var positionedSlot = composer.rememberedValue()
        // The coordinates callback is rebuilt only when the anchor state object itself changes.
        if (anchorChanged || positionedSlot === empty) {
            positionedSlot = CoordinatesCallbackLambda(anchorPosition, 0)
            composer.updateRememberedValue(positionedSlot)
        }
        composer.endGroup(false)
        val drawnModifier = androidx.compose.ui.draw.a_2.c(
            androidx.compose.ui.layout.a_2.l(modifier, positionedSlot as (Any?) -> Unit),
            app.layout.FlowDrawLambda(6, updateRequests),
        )
        composer.startReplaceableGroup(1157296644)
        val sourceChanged = composer.changed(sourceCenterInRoot)
        var semanticsSlot = composer.rememberedValue()
        // The semantics block is likewise rebuilt only when the derived source-centre state
        // changes.
        if (sourceChanged || semanticsSlot === empty) {
            semanticsSlot = app.layout.SemanticsBlockLambda(sourceCenterInRoot, 1)
            composer.updateRememberedValue(semanticsSlot)
        }
        composer.endGroup(false)
        val result = q1.SemanticsFunctions.semantics(drawnModifier, false, semanticsSlot as (Any?) -> Unit)
        if (app.runtime.support.ComposeTrace.isTraceInProgress()) {
            app.runtime.support.ComposeTrace.traceEventEnd()
        }
        // Closes the group opened at the start of invoke; the start and end calls must stay
        // balanced.
        composer.endGroup(false)
        return result
    }
}
