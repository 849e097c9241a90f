// Stand-in for ThreatMetrix TrustDefender's com.dalsalio.TrustDefender.RL.TMXConfig (SDK not served): takes the profiling settings, which
// profiling here does not need.
package com.dalsalio.TrustDefender.RL;

import android.content.Context;

import com.dalsalio.TrustDefender.RL.TMXProfilingConnections.TMXProfilingConnections;

public class TMXConfig {
    public TMXConfig setOrgId(String orgId) { return this; }
    public TMXConfig setContext(Context context) { return this; }
    public TMXConfig setRegisterForLocationServices(boolean register) { return this; }
    public TMXConfig setProfilingConnections(TMXProfilingConnections connections) { return this; }
}
