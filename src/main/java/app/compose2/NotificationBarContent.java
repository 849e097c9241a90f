/*
 * Function2 lambda whose constructor picks one of two modes. Mode 0 draws ActionPairContent with
 * the captured click and content callbacks. Mode 1 draws a screen header with a back icon whose
 * click runs onClick, and its body slot wraps content in a ScreenSlotLambda. invoke unboxes its
 * arguments and calls render, where the composer's changed mask decides whether mode 1 can skip
 * drawing, and mode 1 brackets its work with trace events while tracing is active.
 */
package app.compose2;

import com.facebook.login.z_2;
import com.galnevik.android.R;

import runtime.ComposeTrace;

import runtime.ComposeComposer;

import runtime.ComposerImpl;

import resources.BundleUtils;

import app.compose.ScreenSlotLambda;

import app.state.ComposeBindings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import lambdas.ComposeLambdas;

import screens.ActionPairContent;

public final class NotificationBarContent extends Lambda implements Function2 {

    public final int mode;

    public final Function0 onClick;

    public final int flags;

    public final Function0 content;

    /**
     * Argument order picks the mode: (callback, callback, int) gives mode 0, and (callback, int,
     * callback) gives mode 1.
     */
    public NotificationBarContent(Function0 function0, Function0 function02, int n2) {
        super(2);
        this.mode = 0;
        this.onClick = function0;
        this.content = function02;
        this.flags = n2;
    }

    public NotificationBarContent(Function0 function0, int n2, Function0 function02) {
        super(2);
        this.mode = 1;
        this.onClick = function0;
        this.flags = n2;
        this.content = function02;
    }

    public final void render(ComposeComposer composeComposer, int n2) {
        int n3 = this.mode;
        Function0 content = this.content;
        int n4 = this.flags;
        switch (n3) {
            default: {
                // Skip when the composer reports nothing has changed
                if ((n2 & 0xB) == 2) {
                    // The mask 0xB keeps bits 0, 1 and 3, and a result of 2 means only bit 1 is
                    // set among them. For example n2 = 6 gives 6 & 0xB = 2, so if the composer is
                    // also skipping, the whole group is jumped over.
                    ComposerImpl composerImpl = (ComposerImpl) composeComposer;
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd();
                        return;
                    }
                }
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart(-999651549, "com.galnevik.android.modules.notification.presentation.ui.screens.NotificationScreen.<anonymous> (NotificationScreen.kt:40)");
                }
                z_2.z(null, ComposeBindings.headerLambda, BundleUtils.drawableResource(R.drawable.ic_back, composeComposer, 0), this.onClick, 0.0f, 0L,
                        ComposeLambdas.composableLambda(composeComposer, -1699003108, new ScreenSlotLambda(content, n4, 1)), composeComposer, (n4 >> 3 & 0x1C00) | 0x180230, 49);
                // traceEventEnd runs only while a trace is in progress, matching the start above.
                // The early skip return comes before any start, so it needs no end.
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd();
                }
                return;
            }
            case 0: {
                // Mode 0 ignores n2 and passes the captured flags with bit 0 set.
                int changed = z_2.c1(n4 | 0x1);
                ActionPairContent.render(this.onClick, content, composeComposer, changed);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (mode) {
            default: {
                this.render((ComposeComposer) object, ((Number) object2).intValue());
                break;
            }
            case 0: {
                this.render((ComposeComposer) object, ((Number) object2).intValue());
            }
        }
        return Unit.INSTANCE;
    }
}
