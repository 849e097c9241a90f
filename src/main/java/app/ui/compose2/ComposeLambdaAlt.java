/*
 * A two-argument function that re-runs one of two composables with eight captured values and the
 * composer passed in. Variant 0 calls AttributeUtils.filterItem with an expandable filter item.
 * Variant 1 calls z_2.q with a page, a product column, a list state and four callbacks. Each
 * constructor fixes its own variant, so the field slots are filled differently for each.
 */
package app.ui.compose2;

import ui.clicks.AttributeUtils;

import app.filters2.ExpandableFilterItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.plp.state.ShowingPage;

import veldara.ProductColumn;

import w.c0_2;

public final class ComposeLambdaAlt extends Lambda implements Function2 {
    public final int variant;
    public final Object model;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Object secondModel;
    public final Object thirdModel;
    public final Function1 lastCallback;
    public final int changed;

    public ComposeLambdaAlt(ExpandableFilterItem item, Function1 function1, Function1 function12, Function1 function13, Function2 function2, Function2 function22, Function1 function14, int changed) {
        super(2);
        this.variant = 0;
        this.model = item;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.thirdCallback = function13;
        // In variant 0, secondModel and thirdModel hold Function2 callbacks. In variant 1 they
        // hold the ProductColumn and the c0_2 list state. invoke casts them back according to the
        // variant.
        this.secondModel = function2;
        this.thirdModel = function22;
        this.lastCallback = function14;
        this.changed = changed;
    }

    public ComposeLambdaAlt(ShowingPage page, ProductColumn column, c0_2 listState, Function1 function1, Function1 function12, Function1 function13, Function1 function14, int changed) {
        super(2);
        this.variant = 1;
        this.model = page;
        this.secondModel = column;
        this.thirdModel = listState;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.thirdCallback = function13;
        this.lastCallback = function14;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                g0.i_2 composer = (g0.i_2) obj;
                ((Number) obj2).intValue();
                // changed goes out with bit 0 set through c1. obj2 is only cast, so anything that
                // is not a Number throws ClassCastException.
                AttributeUtils.filterItem((ExpandableFilterItem) this.model, this.firstCallback, this.secondCallback, this.thirdCallback, (Function2) this.secondModel, (Function2) this.thirdModel, this.lastCallback, composer, com.facebook.login.z_2.c1(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ((Number) obj2).intValue();
                com.facebook.login.z_2.q((ShowingPage) this.model, (ProductColumn) this.secondModel, (c0_2) this.thirdModel, this.firstCallback, this.secondCallback, this.thirdCallback, this.lastCallback, (g0.i_2) obj, com.facebook.login.z_2.c1(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
