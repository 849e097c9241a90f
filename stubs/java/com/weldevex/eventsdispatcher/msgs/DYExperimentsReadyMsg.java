// Stand-in for com.weldevex.eventsdispatcher.msgs.DYExperimentsReadyMsg of the personalization SDK, which is not
// served: how far the experiments are loaded.
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.state.DYExperimentsState;

public class DYExperimentsReadyMsg implements DYEventBaseMsgItf {
    private final DYExperimentsState experimentsState;

    public DYExperimentsReadyMsg(DYExperimentsState experimentsState) {
        this.experimentsState = experimentsState;
    }

    public DYExperimentsState getExperimentsState() {
        return experimentsState;
    }
}
