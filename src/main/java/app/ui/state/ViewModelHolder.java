package app.ui.state;

import au.m0_2;

import com.google.android.play.core.assetpacks.l0_2;

import kx.k1_2;
import kx.s0_2;

/**
 * Holds a state flow seeded from m0_2.d and a store wrapping that same flow, so both observe one
 * value.
 */
public final class ViewModelHolder {

    public final k1_2 stateFlow;
    public final s0_2 stateStore;

    public ViewModelHolder() {
        k1_2 stateFlow = l0_2.f(m0_2.d);
        this.stateFlow = stateFlow;
        stateStore = new s0_2(stateFlow);
    }
}
