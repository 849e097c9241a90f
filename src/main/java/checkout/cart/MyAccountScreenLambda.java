/*
 * A two-argument Compose lambda whose behaviour depends on classId. With classId 0 it forwards
 * arg, content and changed to m3_2.a, with changed's low bit set. With any other classId it passes
 * ScreenComposables.screenContent and an i0_2 built from the same fields to z_2.z, and it handles
 * skipping and tracing around that call. invoke unboxes the flags, delegates to render and always
 * returns Unit.
 */
package checkout.cart;

import app.reference.i0_2;

import com.facebook.login.z_2;
import com.google.android.gms.internal.measurement.m3_2;
import com.galnevik.android.modules.myaccount.presentation.ui.screens.ScreenComposables;

import g0.Composer;
import g0.ComposerImpl;
import g0.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import mu.Lambda;

import wb.e_2;

public final class MyAccountScreenLambda extends Lambda implements Function2 {
    public final int arg;
    public final Function0 content;
    public final int changed;
    /**
     * Selects the branch in both invoke and render: 0 is the forwarding variant and any other
     * value is the screen variant.
     */
    public final int classId;

    public MyAccountScreenLambda(int arg, Function0 content, int changed, int classId) {
        // An arity of 2 matches Function2.
        super(2);
        this.classId = classId;
        this.arg = arg;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Both branches do the same thing, because render itself switches on classId.
        switch (this.classId) {
            case 0:
                render((Composer) composer, ((Number) flags).intValue());
                return Unit.INSTANCE;
            default:
                render((Composer) composer, ((Number) flags).intValue());
                return Unit.INSTANCE;
        }
    }

    public final void render(Composer composer, int flags) {
        switch (this.classId) {
            case 0:
                // changed | 1 sets the low bit before z_2.c1 converts the value for the call.
                m3_2.a(this.arg, this.content, composer, z_2.c1(this.changed | 1));
                return;
            default:
                // nothing to redraw when the inputs are unchanged and the composer may skip
                if ((flags & 11) == 2) {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.getSkipping()) {
                        // skipToGroupEnd keeps the previous output, and the early return means no
                        // trace call runs for a skipped pass.
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                // The trace start and end calls are each made only while a trace is in progress,
                // so they must stay paired around the body.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(775855238, "com.galnevik.android.modules.myaccount.presentation.ui.screens.MyAccountScreen.<anonymous> (MyAccountScreen.kt:60)");
                }
                z_2.z(null, ScreenComposables.screenContent, null, null, 0.0F, 0L, e_2.n(composer, -359291905, new i0_2(this.arg, this.changed, this.content)), composer, 1572912, 61);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return;
        }
    }
}
