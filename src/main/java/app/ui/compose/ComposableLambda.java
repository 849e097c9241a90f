/*
 * One Kotlin two-argument function class that serves three composable bodies, chosen by kind.
 * invoke casts its arguments and delegates to render, which switches on kind again: 0 draws a
 * RadioButton with skipping and tracing, 1 draws a Label, and any other value calls z_2.B. Each
 * body takes the stored enabled flag, and the stored flags become its change bits.
 */
package app.ui.compose;

import com.facebook.login.z_2;
import components.ComposeDetailsSection;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import runtime.ComposeComposer;
import runtime.ComposeTrace;
import runtime.ComposerImpl;

public final class ComposableLambda extends Lambda implements Function2 {
    // selects which composable body this lambda runs
    public final int kind;
    public final boolean enabled;
    public final int flags;

    /**
     * Parameter order is flags, kind, enabled, which differs from the field order, so swapping the
     * two ints at a call site selects a different body.
     */
    public ComposableLambda(int flags, int kind, boolean enabled) {
        super(2);
        this.kind = kind;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Every branch does the same cast and delegation, so the outcome depends only on render's
        // own switch on kind.
        switch (kind) {
            case 0:
                render((ComposeComposer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            case 1:
                render((ComposeComposer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            default:
                render((ComposeComposer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
        }
    }

    public final void render(ComposeComposer composer, int changed) {
        switch (kind) {
            case 0:
                boolean skip = enabled;
                int changed2 = flags;
                // Only when the mask 11 (bits 0, 1 and 3) leaves exactly 2, for example changed 2
                // or 6 since 6 & 11 = 2, and the composer is skipping does the RadioButton body
                // draw nothing; changed 3 gives 3 and always redraws.
                if ((changed & 11) == 2) {
                    ComposerImpl impl = (ComposerImpl) composer;
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd();
                        return;
                    }
                }
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart(-538230451, "com.galnevik.android.common.ui.component.OrangeRadioButton.<anonymous> (RadioButton.kt:28)");
                }
                // Only bits 1 to 3 of the stored flags pass through, so flags 15 becomes 14;
                // enabled is the first argument, with null and 2 after it.
                ComposeDetailsSection.RadioButton(skip, null, composer, changed2 & 14, 2);
                // The end event is sent only if tracing is still in progress here, which pairs it
                // with the start event above.
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd();
                    return;
                }
                return;
            case 1:
                boolean enabled = this.enabled;
                // Kinds other than 0 skip both the skipping check and the trace calls, and send
                // the stored flags with bit 0 forced on through z_2.c1.
                int changedFlags = z_2.c1(flags | 1);
                ComposeDetailsSection.Label(enabled, composer, changedFlags);
                return;
            default:
                boolean enabled2 = this.enabled;
                int changedFlags2 = z_2.c1(flags | 1);
                z_2.B(enabled2, composer, changedFlags2);
                return;
        }
    }
}
