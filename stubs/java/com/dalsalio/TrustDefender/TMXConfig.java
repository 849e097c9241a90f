// Stand-in for ThreatMetrix TrustDefender's com.dalsalio.TrustDefender.TMXConfig (SDK not served): takes the profiling settings, which
// profiling here does not need.
package com.dalsalio.TrustDefender;

import android.content.Context;

import com.dalsalio.TrustDefender.TMXProfilingConnections.TMXProfilingConnections;

public class TMXConfig {
    public TMXConfig setOrgId(String orgId) { return this; }
    public TMXConfig setContext(Context context) { return this; }
    public TMXConfig setFPServer(String fpServer) { return this; }
    public TMXConfig setRegisterForLocationServices(boolean register) { return this; }
    public TMXConfig setProfilingConnections(TMXProfilingConnections connections) { return this; }
    public TMXConfig disableOption(long option) { return this; }
}
