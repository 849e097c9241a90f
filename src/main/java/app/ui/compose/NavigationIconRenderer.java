/*
 * Lambda that draws one of four navigation controls, chosen by kind, each wired to the stored
 * onClick. Kinds 0 to 2 delegate to other composables with the stored flags. Any other kind draws
 * the button itself with the back drawable. It first skips the group when the composer reports
 * nothing changed. When g0.a0_2.d() is true, the drawing is bracketed by h and g.
 */
package app.ui.compose;

import details.ComposeDetailsSection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import screens.ScreenContent;

public final class NavigationIconRenderer extends kotlin.jvm.internal.Lambda implements Function2 {
    public final int kind;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * Note the argument order (changedFlags, kind, onClick), which differs from the field order.
     */
    public NavigationIconRenderer(int changedFlags, int kind, Function0 onClick) {
        super(2);
        this.kind = kind;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public final void render(g0.i_2 composer, int changed) {
        switch (this.kind) {
            case 0:
                ScreenContent.showBackButton(this.onClick, composer, com.facebook.login.z_2.c1(1 | this.changedFlags));
                return;
            case 1:
                com.facebook.login.z_2.k(this.onClick, composer, com.facebook.login.z_2.c1(1 | this.changedFlags));
                return;
            case 2:
                ComposeDetailsSection.showDetailsSectionHeader(this.onClick, composer, com.facebook.login.z_2.c1(1 | this.changedFlags));
                return;
            // Only this branch reads changed. (changed & 0xb) == 2 holds for 2 or 6 but fails for
            // 3 because bit 0 is set, and the skip also needs B() to be true.
            default:
                // nothing changed: skip this group
                if ((changed & 0xb) == 2 && ((g0.z_2) composer).B()) {
                    ((g0.z_2) composer).V();
                    return;
                }
                // The check is made again after drawing, and g runs only if d() still reports true
                // at that point.
                if (g0.a0_2.d()) {
                    g0.a0_2.h(-1476420340, "com.galnevik.android.modules.notification.presentation.ui.screens.SettingsScreen.<anonymous> (SettingsScreen.kt:34)");
                }
                // Passes 0x230 combined with bits 10 to 12 of changedFlags (mask 0x1c00), so
                // changedFlags 0x400 gives 0x630. The same z is called by TopBarRenderer with the
                // arguments in this order.
                com.facebook.login.z_2.z(null, app.state.ComposeLambdaHolder.contentLambda, 
                    hx.h0_2.I(com.galnevik.android.R.drawable.ic_back, composer, 0), this.onClick, 
                    0f, 0L, null, composer, 0x230 | this.changedFlags & 0x1c00, 113);
                if (g0.a0_2.d()) {
                    g0.a0_2.g();
                }
                return;
        }
    }

    /**
     * Every branch does the same work: it unboxes changed, calls render, which dispatches on kind,
     * and returns Unit.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                render((g0.i_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            case 1:
                render((g0.i_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            case 2:
                render((g0.i_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
            default:
                render((g0.i_2) composer, ((Number) changed).intValue());
                return Unit.INSTANCE;
        }
    }

}
