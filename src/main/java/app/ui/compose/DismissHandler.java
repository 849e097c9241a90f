/*
 * Zero-argument callback that completes the snackbar's pending continuation with a SnackbarResult.
 * Selector 0 reports ActionPerformed when an action label is present and Dismissed otherwise. Any
 * other selector always reports Dismissed.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissHandler extends kotlin.jvm.internal.Lambda<Unit> implements Function0<Unit> {
    public final SnackBarData holder;
    public final int selector;

    public DismissHandler(SnackBarData holder, int selector) {
        super(0);
        this.selector = selector;
        this.holder = holder;
    }

    @Override
    public final Unit invoke() {
        switch (this.selector) {
            case 0: {
                String label = this.holder.getActionLabel();
                // without an action label the snackbar counts as dismissed
                boolean noAction = (label == null || kotlin.text.StringsKt.isBlank(label));
                kotlinx.coroutines.CancellableContinuation<androidx.compose.material.SnackbarResult> cont = this.holder.getContinuation();
                if (noAction) {
                    // The isActive check turns repeated taps, or a wait that was already
                    // cancelled, into a no-op. Resuming a continuation that has already resumed
                    // would throw.
                    if (cont.isActive()) {
                        cont.resumeWith(androidx.compose.material.SnackbarResult.Dismissed);
                    }
                } else if (cont.isActive()) {
                    cont.resumeWith(androidx.compose.material.SnackbarResult.ActionPerformed);
                }
                return Unit.INSTANCE;
            }
            // Any selector other than 0 dismisses without looking at the action label.
            default: {
                kotlinx.coroutines.CancellableContinuation<androidx.compose.material.SnackbarResult> cont = this.holder.getContinuation();
                if (cont.isActive()) {
                    cont.resumeWith(androidx.compose.material.SnackbarResult.Dismissed);
                }
                return Unit.INSTANCE;
            }
        }
    }

}
