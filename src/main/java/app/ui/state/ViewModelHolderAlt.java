package app.ui.state;

import com.google.android.play.core.assetpacks.l0_2;

import kx.k1_2;
import kx.t0_2;

/**
 * Same pairing as ViewModelHolder, but the flow starts as null and is wrapped by a t0_2 store.
 */
public final class ViewModelHolderAlt {

    public final k1_2 stateFlow;
    public final t0_2 stateStore;

    public ViewModelHolderAlt() {
        k1_2 stateFlow = l0_2.f(null);
        this.stateFlow = stateFlow;
        stateStore = new t0_2(stateFlow);
    }
}
