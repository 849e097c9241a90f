/*
 * Wraps a fragment in a no-argument Kotlin function whose invoke returns that same fragment. The
 * switch index is stored, but the switch has only a default branch, so every index yields the
 * stored fragment.
 */
package com.galnevik.android.modules.myaccount.presentation.ui.screens;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProviderLambda extends Lambda implements Function0 {
    public final int switchIndex;
    public final Fragment fragment;

    public FragmentProviderLambda(Fragment fragment, int switchIndex) {
        // Arity 0 matches the no-argument invoke of Function0.
        super(0);
        this.switchIndex = switchIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Fragment fragment = this.fragment;
        switch(this.switchIndex) {
            default: {
                return fragment;
            }
        }
    }
}
