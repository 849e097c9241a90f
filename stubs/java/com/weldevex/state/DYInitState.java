// Stand-in for com.weldevex.state.DYInitState of the personalization SDK, which is not served: the SDK's start-up state.
package com.weldevex.state;

public enum DYInitState {
    NOT_INITIALIZED,
    INIT_CALLED,
    INIT_FINISHED,
    INIT_FAILED,
    SECTION_INACTIVE
}
