package veldara;

import app.catalog2.ProductItem;

import com.facebook.login.z_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.coroutines.CoroutineUtils;

import s0.m_2;

/**
 * Captures a ProductItem, a click callback, a change callback, a modifier and two int flags, plus
 * a kind. When invoked with a Composer, it passes everything to z_2.s if kind is 0, or to
 * CoroutineUtils.productItem for any other kind, and returns Unit.
 */
public final class SwitchableSliderLambda extends Lambda implements Function2 {

    public final int kind;
    public final int changed;
    public final int defaults;
    public final ProductItem product;
    public final Function0 onClick;
    public final Function1 onChange;
    public final m_2 modifier;

    /**
     * The callbacks and modifier are stored as given and only handed on, so they are never called
     * here.
     */
    public SwitchableSliderLambda(ProductItem product, Function0 onClick, Function1 onChange, m_2 modifier, int changed, int defaults, int kind) {
        super(2);
        this.kind = kind;
        this.product = product;
        this.onClick = onClick;
        this.onChange = onChange;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Only kind 0 takes the first branch. Every other kind uses CoroutineUtils.productItem, with
     * the same arguments in the same order.
     */
    public final void renderContent(Composer composer, int flags) {
        switch (this.kind) {
            case 0:
                // The value passed on is changed with its lowest bit set, then z_2.c1 is applied;
                // for example changed 8 becomes 9. defaults is passed unchanged.
                z_2.s(this.product, this.onClick, this.onChange, this.modifier, composer, z_2.c1(this.changed | 1), this.defaults);
                return;
            default:
                CoroutineUtils.productItem(this.product, this.onClick, this.onChange, this.modifier, composer, z_2.c1(this.changed | 1), this.defaults);
                return;
        }
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                this.renderContent((Composer)composer, ((Number)flags).intValue());
                return Unit.INSTANCE;
            default:
                this.renderContent((Composer)composer, ((Number)flags).intValue());
                return Unit.INSTANCE;
        }
    }


}
