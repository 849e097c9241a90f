/*
 * Wraps a Function0 factory and a kind selector, and returns what the factory produces when
 * invoked. For kinds 0 to 20 the result goes through resolveOwner, which invokes the factory once
 * and casts its result to androidx.lifecycle.w1_2 whatever the kind. Kind 21 treats the factory
 * result as kw.m_2 and, when it is also kw.a_2, returns its h() instead. Any other kind passes the
 * result, as an Iterable, to au.k0_2.i0.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import kotlin.jvm.functions.Function0;

public final class LazyViewModelOwnerProvider extends mu.r_2 implements Function0 {
    public final Function0 factory;
    /**
     * Chosen by the caller at construction and never changed; it only picks the branch in invoke,
     * since every branch of resolveOwner does the same thing.
     */
    public final int kind ;

    public LazyViewModelOwnerProvider(Function0 function0, int $changed) {
        super(0);
        kind = $changed;
        factory = function0;
    }

    public final androidx.lifecycle.w1_2 resolveOwner() {
        switch (kind) {
            // A factory result of another type throws ClassCastException here; the factory runs
            // again on each call, with nothing cached between calls.
            case 0: return (androidx.lifecycle.w1_2) factory.invoke();
            case 1: return (androidx.lifecycle.w1_2) factory.invoke();
            case 2: return (androidx.lifecycle.w1_2) factory.invoke();
            case 3: return (androidx.lifecycle.w1_2) factory.invoke();
            case 4: return (androidx.lifecycle.w1_2) factory.invoke();
            case 5: return (androidx.lifecycle.w1_2) factory.invoke();
            case 6: return (androidx.lifecycle.w1_2) factory.invoke();
            case 7: return (androidx.lifecycle.w1_2) factory.invoke();
            case 8: return (androidx.lifecycle.w1_2) factory.invoke();
            case 9: return (androidx.lifecycle.w1_2) factory.invoke();
            case 10: return (androidx.lifecycle.w1_2) factory.invoke();
            case 11: return (androidx.lifecycle.w1_2) factory.invoke();
            case 12: return (androidx.lifecycle.w1_2) factory.invoke();
            case 13: return (androidx.lifecycle.w1_2) factory.invoke();
            case 14: return (androidx.lifecycle.w1_2) factory.invoke();
            case 15: return (androidx.lifecycle.w1_2) factory.invoke();
            case 16: return (androidx.lifecycle.w1_2) factory.invoke();
            case 17: return (androidx.lifecycle.w1_2) factory.invoke();
            case 18: return (androidx.lifecycle.w1_2) factory.invoke();
            case 19: return (androidx.lifecycle.w1_2) factory.invoke();
            default: return (androidx.lifecycle.w1_2) factory.invoke();
        }
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return resolveOwner();
            case 1: return resolveOwner();
            case 2: return resolveOwner();
            case 3: return resolveOwner();
            case 4: return resolveOwner();
            case 5: return resolveOwner();
            case 6: return resolveOwner();
            case 7: return resolveOwner();
            case 8: return resolveOwner();
            case 9: return resolveOwner();
            case 10: return resolveOwner();
            case 11: return resolveOwner();
            case 12: return resolveOwner();
            case 13: return resolveOwner();
            case 14: return resolveOwner();
            case 15: return resolveOwner();
            case 16: return resolveOwner();
            case 17: return resolveOwner();
            case 18: return resolveOwner();
            case 19: return resolveOwner();
            case 20: return resolveOwner();
            case 21:
                // If the factory result is not a kw.m_2 the cast throws; a kw.m_2 that is not a
                // kw.a_2 is returned unchanged.
                kw.m_2 p = (kw.m_2) factory.invoke();
                return p instanceof kw.a_2 ? ((kw.a_2) p).h() : p;
            // Kinds below 0 or above 21 land here; the factory result must then be an Iterable, or
            // the cast throws.
            default: return au.k0_2.i0(
                        (Iterable) factory.invoke());
        }
    }

}
