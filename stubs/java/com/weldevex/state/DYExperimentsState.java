// Stand-in for com.weldevex.state.DYExperimentsState of the personalization SDK, which is not
// served: how far the SDK's experiments are loaded.
package com.weldevex.state;

public enum DYExperimentsState {
    DY_NOT_READY,
    DY_READY_LOCAL_CACHE,
    DY_READY_NO_UPDATE_NEEDED,
    DY_READY_AND_UPDATED
}
