/*
 * Function2 lambda that captures a modifier chain, a click action and two flag ints, then on
 * invoke draws one of three composables chosen by mode. invoke casts its arguments to a composer
 * and a Number and hands them to render. render passes the stored flags with bit 0 forced on, the
 * changed flags as stored, the composer, the style and the action to the chosen renderer.
 */
package app.compose2;

import com.facebook.login.z_2;

import runtime.ComposeComposer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import modifiers.ModifierChain;

import app.coroutines.CoroutineUtils;

public final class ActionBarContent extends Lambda implements Function2 {

    public final int mode;

    public final ModifierChain style;

    public final Function0 action;

    public final int flags;

    public final int changedFlags;

    /**
     * This constructor always sets mode 0, the OtpDisclaimer branch; the other constructor lets
     * the caller pick the mode.
     */
    public ActionBarContent(Function0 function0, ModifierChain style, int n2, int n3) {
        super(2);
        this.mode = 0;
        this.action = function0;
        this.style = style;
        this.flags = n2;
        this.changedFlags = n3;
    }

    public ActionBarContent(ModifierChain style, Function0 function0, int n2, int n3, int n4) {
        super(2);
        this.mode = n4;
        this.style = style;
        this.action = function0;
        this.flags = n2;
        this.changedFlags = n3;
    }

    public final void render(ComposeComposer composeComposer, int n2) {
        int mode = this.mode;
        Function0 action = this.action;
        ModifierChain style = this.style;
        int n4 = this.changedFlags;
        int n3 = this.flags;
        // Any mode other than 0 or 1 falls to the default branch, which draws through
        // CoroutineUtils.render.
        switch (mode) {
            default: {
                // n3 | 0x1 sets bit 0 of the stored flags before they are passed on, so flags 4
                // becomes 5, while flags 5 stays 5.
                CoroutineUtils.render(z_2.c1(n3 | 0x1), n4, composeComposer, style, action);
                break;
            }
            case 1: {
                z_2.o(z_2.c1(n3 | 0x1), n4, composeComposer, style, action);
                break;
            }
            case 0: {
                OtpDisclaimerKt.OtpDisclaimer(z_2.c1(n3 | 0x1), n4, composeComposer, style, action);
            }
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Every branch does the same cast and call, so the mode only matters inside render.
        switch (mode) {
            default: {
                this.render((ComposeComposer) object, ((Number) object2).intValue());
                break;
            }
            case 1: {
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
