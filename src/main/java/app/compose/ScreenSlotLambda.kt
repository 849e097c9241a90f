/*
 * Runs one of three composable bodies, chosen by arityCode, each time it is invoked with a scope,
 * a Composer and a changed-bits integer. Code 0 calls content as a (Composer, Int) lambda. Code 1
 * passes content to AppBar as a no-argument function. Any other code remembers an
 * OrderCancellablePresenterModel built from content and hands it to CoroutineUtils.ClearButton.
 * Each body is wrapped in trace start and end markers only while tracing is active.
 */
package app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.bridge.callbacks.TopBarScope
import app.layout.SlideInScope
import app.screen.AppBarKt
import app.state.ComposeBindings
import kotlin.jvm.internal.Lambda
import model.OrderCancellablePresenterModel
import app.coroutines.CoroutineUtils

class ScreenSlotLambda(
    private val content: Function<*>,
    private val outerChanged: Int,
    private val arityCode: Int,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val arity = arityCode
        val localChanged = outerChanged
        val contentVal = content
        when (arity) {
            // This branch has no skip check, so content runs on every invocation; p3 is read but
            // not used.
            0 -> {
                val it = p1 as SlideInScope
                val composer = p2 as Composer
                @Suppress("UNUSED_VARIABLE")
                val it3 = (p3 as Number).toInt()
                if (isTraceInProgress()) {
                    traceEventStart(
                        -70803733,
                        "com.galnevik.android.common.ui.alerts.SlideInDialog.<anonymous>.<anonymous> (SlideInDialog.kt:35)",
                    )
                }
                // Forwards bits 10 to 12 of outerChanged as (outerChanged shr 9) and 14. For
                // example, 3072 shr 9 = 6, and 6 and 14 = 6.
                @Suppress("UNCHECKED_CAST")
                (contentVal as Function2<Composer, Int, Unit>).invoke(
                    composer,
                    (localChanged shr 9).and(14),
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            1 -> {
                val it = p1 as TopBarScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // For example, changed = 16 while the composer is skipping jumps to the group end,
                // but changed = 17 (17 and 81 = 17) composes the body.
                if (changed.and(81) != 16 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1699003108,
                            "com.galnevik.android.modules.notification.presentation.ui.screens.NotificationScreen.<anonymous>.<anonymous> (NotificationScreen.kt:45)",
                        )
                    }
                    // A fixed 24_576 is ORed into the forwarded bits, so outerChanged = 3072 gives
                    // 6 or 24_576 = 24_582.
                    @Suppress("UNCHECKED_CAST")
                    AppBarKt.AppBar(
                        content as Function0<Unit>,
                        null,
                        false,
                        null,
                        ComposeBindings.footerLambda,
                        composer,
                        (localChanged shr 9).and(14) or 24_576,
                        14,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Keeps the output from the previous composition instead of recomposing.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                @Suppress("UNUSED_VARIABLE")
                val it = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if (changed.and(81) != 16 || !composer.skipping) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            877246658,
                            "com.galnevik.android.modules.search.presentation.ui.SearchScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchScreen.kt:100)",
                        )
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onTextChange = contentVal as Function1<String, String>
                    // The model is rebuilt only when onTextChange differs from the previous
                    // composition or nothing is stored yet; otherwise the same instance is reused,
                    // so ClearButton receives a stable function.
                    composer.startReplaceableGroup(1157296644)
                    var changedLambda = composer.changed(onTextChange)
                    var rememberedValue = composer.rememberedValue()
                    if (changedLambda || rememberedValue === Composer.Empty) {
                        rememberedValue = OrderCancellablePresenterModel(14, onTextChange)
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceableGroup()
                    @Suppress("UNCHECKED_CAST")
                    CoroutineUtils.ClearButton(
                        0,
                        1,
                        composer,
                        null,
                        rememberedValue as Function0<Unit>,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
