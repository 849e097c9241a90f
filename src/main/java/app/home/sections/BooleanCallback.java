/*
 * A one-argument Kotlin function that forwards a Boolean to ProductToggleListener.onToggle,
 * together with the captured product and position. invoke unboxes its argument, so anything other
 * than a non-null Boolean throws, and it always returns Unit. Both branches on kind make the same
 * call, so kind does not change the outcome.
 */
package app.home.sections;

import app.catalog2.ProductItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import listeners.ProductToggleListener;

public final class BooleanCallback extends Lambda implements Function1 {

    public final int kind;

    public final ProductToggleListener listener;

    public final ProductItem product;

    public final int position;

    public BooleanCallback(ProductToggleListener listener, ProductItem product, int position, int kind) {
        super(1);
        this.kind = kind;
        this.listener = listener;
        this.product = product;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                dispatch(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            default:
                dispatch(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
        }
    }

    public final void dispatch(boolean checked) {
        switch (this.kind) {
            case 0:
                this.listener.onToggle(this.product, checked, this.position);
                break;
            default:
                this.listener.onToggle(this.product, checked, this.position);
                break;
        }
    }
}
