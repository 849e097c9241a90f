/*
 * Acts as a composable body lambda that takes a composer and a change mask, and passes the
 * captured content, flags and two slot contents on to l0_2.i. Mode 0 always makes that call, with
 * the captured mask's lowest bit forced on. Any other mode first lets the composer skip the group.
 * Otherwise it wraps the call in optional trace events and shifts the captured mask right by three
 * before passing it on.
 */
package app.compose;

import com.facebook.login.z_2;
import com.google.android.play.core.assetpacks.l0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import runtime.ComposeComposer;
import runtime.ComposeTrace;
import runtime.ComposerImpl;
import slots.SlotContent;

public final class AlertDialogScaffoldContent extends Lambda implements Function2 {

    /**
     * Picks the branch in render: 0 for the direct call, any other value for the skippable traced
     * call.
     */
    public final int mode;
    public final Function0 content;

    public final int flags;

    public final SlotContent onConfirm;

    public final SlotContent onCancel;

    public final int changed;

    public final void render(ComposeComposer composer, int changed) {
        switch (mode)
        {
            case 0:
                // The captured mask is ORed with 1 before z_2.c1 sees it; a mask of 4 becomes 5.
                l0_2.i(content, flags, onConfirm, onCancel, composer, z_2.c1(this.changed | 1));
                break;
            // The skip test masks bits 0, 1 and 3 (11) and skips only when bit 1 alone is set; a
            // mask of 6 gives 2 and may skip, while 3 gives 3 and renders.
            default:
                // Skip when nothing changed and the composer allows skipping
                if ((changed & 11) == 2 && ((ComposerImpl) composer).getSkipping())
                {
                    ((ComposerImpl) composer).skipToGroupEnd();
                } else
                {
                    if (ComposeTrace.isTraceInProgress())
                    {
                        ComposeTrace.traceEventStart(-1743334533, "com.galnevik.android.common.ui.alerts.AlertDialogScaffold.<anonymous> (AlertDialogScaffold.kt:43)");
                    }
                    // The shift moves every bit down three places, then four masks keep the 3-bit
                    // groups 14, 112, 896 and 7168; a mask of 72 shifts to 9, and only 8 survives.
                    l0_2.i(content, flags, onConfirm, onCancel, composer, this.changed >> 3 & 14 | this.changed >> 3 & 112 | this.changed >> 3 & 896 | this.changed >> 3 & 7168);
                    if (ComposeTrace.isTraceInProgress())
                    {
                        ComposeTrace.traceEventEnd();
                        // Returning after traceEventEnd has the same effect as falling through to
                        // the break.
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode)
        {
            case 0:
                // Both invoke branches do the same thing, because render itself checks mode again.
                render((ComposeComposer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            default:
                render((ComposeComposer) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
        }
    }

    public AlertDialogScaffoldContent(Function0 content, int flags, SlotContent onConfirm, SlotContent onCancel, int changed, int mode) {
        super(2);
        this.mode = mode;
        this.content = content;
        this.flags = flags;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.changed = changed;
    }
}
