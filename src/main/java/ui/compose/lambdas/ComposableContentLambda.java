/*
 * A two-argument function that renders one compose section from the stored item list and callback.
 * Kind 0 picks ComposeListSection, and any other kind picks ComposeDetailsSection. The generic
 * invoke casts its arguments to a composer and an int and returns Unit. The typed invoke ignores
 * its flags argument and passes the stored changed value, with its lowest bit set, through z_2.c1.
 */
package ui.compose.lambdas;

import com.facebook.login.z_2;

import details.ComposeDetailsSection;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lists.ComposeListSection;

import app.runtime.support.ComposeComposer;

import support.LambdaBase;

public final class ComposableContentLambda extends LambdaBase implements Function2 {
    public final int changed;
    public final Function1 callback;
    public final List items;
    public final int kind;

    public ComposableContentLambda(int radioNodeList, int index, List menuItems, Function1 handler) {
        super(2);
        this.kind = index;
        this.items = menuItems;
        this.callback = handler;
        this.changed = radioNodeList;
    }

    public final void invoke(ComposeComposer composer, int flags) {
        switch (kind) {
            case 0: {
                // OR-ing with 0x1 forces the lowest bit on; for example, 4 becomes 5 and 5 stays
                // 5.
                ComposeListSection.render(items, callback, composer, z_2.c1(changed | 0x1));
                return;
            }

            default: {
                ComposeDetailsSection.render(items, callback, composer, z_2.c1(changed | 0x1));
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object data1, Object data2) {
        switch (kind) {
            case 0: {
                // A second argument that is not a Number throws ClassCastException. Both branches
                // make the same call because the typed invoke checks kind again.
                invoke((ComposeComposer) data1, ((Number) data2).intValue());
                return Unit.INSTANCE;
            }

            default: {
                invoke((ComposeComposer) data1, ((Number) data2).intValue());
                return Unit.INSTANCE;
            }
        }
    }
}
