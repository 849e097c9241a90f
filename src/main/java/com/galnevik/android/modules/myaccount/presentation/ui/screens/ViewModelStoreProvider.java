/*
 * Supplies an androidx.lifecycle.v1_2 value on demand from a stored owner. invoke always reaches
 * viewModelStore, and every branch of both switches, default included, makes the same call
 * w.w_2.e(owner, "owner.viewModelStore"), so kind has no effect on the result.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import kotlin.jvm.functions.Function0;

public final class ViewModelStoreProvider extends mu.r_2 implements Function0 {
    /**
     * Fixed at construction; any int works, because the default branches cover values outside 0 to
     * 10.
     */
    public final int kind;
    /**
     * Read on every call and never replaced; nothing is cached here, so each invoke repeats the
     * w.w_2.e call.
     */
    public final zt.h_2 owner;

    public final androidx.lifecycle.v1_2 viewModelStore() {
        switch (kind) {
            case 0:
                // The string argument is passed verbatim with each call, whatever value kind
                // holds.
                return w.w_2.e(owner, "owner.viewModelStore");
            case 1:
                return w.w_2.e(owner, "owner.viewModelStore");
            case 2:
                return w.w_2.e(owner, "owner.viewModelStore");
            case 3:
                return w.w_2.e(owner, "owner.viewModelStore");
            case 4:
                return w.w_2.e(owner, "owner.viewModelStore");
            case 5:
                return w.w_2.e(owner, "owner.viewModelStore");
            case 6:
                return w.w_2.e(owner, "owner.viewModelStore");
            case 7:
                return w.w_2.e(owner, "owner.viewModelStore");
            case 8:
                return w.w_2.e(owner, "owner.viewModelStore");
            case 9:
                return w.w_2.e(owner, "owner.viewModelStore");
            case 10:
                return w.w_2.e(owner, "owner.viewModelStore");
            default:
                return w.w_2.e(owner, "owner.viewModelStore");
        }
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return viewModelStore();
            case 1:
                return viewModelStore();
            case 2:
                return viewModelStore();
            case 3:
                return viewModelStore();
            case 4:
                return viewModelStore();
            case 5:
                return viewModelStore();
            case 6:
                return viewModelStore();
            case 7:
                return viewModelStore();
            case 8:
                return viewModelStore();
            case 9:
                return viewModelStore();
            case 10:
                return viewModelStore();
            default:
                return viewModelStore();
        }
    }

    /**
     * Both fields are final, so one instance always answers with the same owner and branch.
     */
    public ViewModelStoreProvider(zt.h_2 lazy, int kind) {
        super(0);
        this.kind = kind;
        owner = lazy;
    }
}
