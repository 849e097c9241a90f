/*
 * Single-argument function that turns a CheckoutFragmentTag into the result of
 * PackageOrderModel.fromTag; INSTANCE is one shared, stateless copy.
 */
package app.compose.mapping;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import orders.CheckoutFragmentTag;
import orders.PackageOrderModel;

public final class ComposeOutputMapper extends Lambda implements Function1 {
    public static final ComposeOutputMapper INSTANCE = new ComposeOutputMapper();

    public ComposeOutputMapper() {
        super(1);
    }

    @Override
    public final Object invoke(Object p1) {
        // An argument that is not a CheckoutFragmentTag fails the cast with ClassCastException.
        return PackageOrderModel.fromTag((CheckoutFragmentTag) p1);
    }
}
