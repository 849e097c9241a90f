/*
 * Captures a ProductItem, an int change mask and an int kind. When invoked with a Composer, it
 * renders the product through z_2.D if kind is 0, or through CoroutineUtils.productContent for any
 * other kind.
 */
package veldara;

import app.catalog2.ProductItem;

import com.facebook.login.z_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import app.coroutines.CoroutineUtils;

public final class SwitchableContentLambda extends Lambda implements Function2 {

    public final int kind;
    public final int changed;
    public final ProductItem product;

    public final void renderContent(Composer composer, int flags) {
        int kind = this.kind;
        ProductItem product = this.product;
        int changed = this.changed;
        // Only kind 0 selects z_2.D; any other value, such as 1 or -3, falls to the default
        // branch.
        switch (kind) {
            case 0:
                // Both branches pass changed with its lowest bit forced on; for example changed 4
                // becomes 5.
                z_2.D(product, composer, z_2.c1(changed | 1));
                break;
            default:
                CoroutineUtils.productContent(product, composer, z_2.c1(changed | 1));
                break;
        }
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0:
                renderContent((Composer)composer, ((Number)flags).intValue());
                return Unit.INSTANCE;
            default:
                renderContent((Composer)composer, ((Number)flags).intValue());
                return Unit.INSTANCE;
        }
    }

    public SwitchableContentLambda(ProductItem product, int changed, int kind) {
        super(2);
        this.kind = kind;
        this.product = product;
        this.changed = changed;
    }

}
