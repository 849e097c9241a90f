/*
 * Composable lambda body that draws the showing-page product list. It remembers a filter lambda
 * keyed on itemContent and onFilterChange inside a replaceable group, keeps it current through
 * rememberUpdatedLambda, then passes it with the captured callbacks and re-packed change flags to
 * ProductList, bracketed by trace calls.
 */
package app.ui.screens

import functions.Function3

internal class ProductListContent (
    val itemContent: app.plp.state.ProductListEvent,
    val modifier: app.lazylist.ToggleState,
    val onSelect: Function1<*, *>,
    val onLongPress: Function1<*, *>,
    val onFilterChange: Function3<*, *, *, *>,
    val onAnalyticsEvent: Int,
    val onFavoriteClick: Function1<*, *>
): lambdas.LambdaBase(3), Function3<app.layout.CompositionLocal, app.runtime.support.ComposeComposer, Int, Unit> {
    override fun invoke(it: app.layout.CompositionLocal, composer: app.runtime.support.ComposeComposer, flags: Int) {
        if (app.runtime.support.ComposerKt.isTraceInProgress()) {
            app.runtime.support.ComposerKt.traceEventStart(
                2004915412,
                "com.galnevik.android.modules.plp.presentation.ui.screens.ProductListPageScreen.<anonymous>.<anonymous>.<anonymous> (ProductListPageScreen.kt:73)"
            )
        }
        // The cast throws ClassCastException for any other ProductListEvent, so this body works
        // only for the showing state.
        val pagingState = itemContent as app.plp.state.ShowingPage
        val modifier = modifier
        val onSelect = onSelect
        val onLongPress = onLongPress
        val comp = composer as app.runtime.support.ComposerImpl
        comp.startReplaceableGroup(511388516)
        // The lambda is rebuilt when either key changed or the slot still holds the empty sentinel
        // on first composition; otherwise the cached instance is reused.
        val changed = comp.changed(itemContent).or(comp.changed(onFilterChange))
        var remembered = comp.rememberedValue()
        if (changed || remembered == markers.OtpMapper.EMPTY) {
            remembered = app.input.SelectedLocationCheck(7, itemContent, onFilterChange)
            comp.updateRememberedValue(remembered)
        }
        comp.endGroup(false)
        val function = ui.clicks.AttributeUtils.rememberUpdatedLambda(remembered as Function1<*, *>, comp)
        val onFavoriteClick = onFavoriteClick
        val onAnalyticsEvent = onAnalyticsEvent
        // Moves the caller's change flags into the parameter slots of ProductList.
        val shiftedFlags = onAnalyticsEvent shr 6
        // Bits 7-9 of onAnalyticsEvent land at 4-6, and bits 13-15, 16-18 and 22-24 land at 7-9,
        // 10-12 and 16-18; for example 0x2000 shifts to 0x80.
        ui.clicks.AttributeUtils.ProductList(pagingState, modifier, onSelect, onLongPress,
            function, onFavoriteClick, comp,
            ((onAnalyticsEvent shr 3) and 0x70) or (shiftedFlags and 0x380) or
                (shiftedFlags and 0x1c00) or (shiftedFlags and 0x70000))
        if (app.runtime.support.ComposerKt.isTraceInProgress()) {
            app.runtime.support.ComposerKt.traceEventEnd()
        }
    }
}
