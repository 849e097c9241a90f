/*
 * Three field-less constants, FIRST, SECOND and THIRD; with no equals override, each equals only
 * itself.
 */
package app.address.actions;

public final class InvoiceSideEffectType extends InvoiceSideEffect {
    public static final InvoiceSideEffectType FIRST = new InvoiceSideEffectType();
    public static final InvoiceSideEffectType SECOND = new InvoiceSideEffectType();
    public static final InvoiceSideEffectType THIRD = new InvoiceSideEffectType();
}
