// Stand-in for ThreatMetrix TrustDefender's com.dalsalio.TrustDefender.TMXConfig (SDK not served): holds the profiling settings.
package com.dalsalio.TrustDefender;

import android.content.Context;

import com.dalsalio.TrustDefender.TMXProfilingConnections.TMXProfilingConnections;

public class TMXConfig {
    String orgId;
    Context context;
    String fpServer;
    boolean registerForLocationServices;
    TMXProfilingConnections profilingConnections;
    long disabledOptions;

    public TMXConfig setOrgId(String orgId) { this.orgId = orgId; return this; }
    public TMXConfig setContext(Context context) { this.context = context; return this; }
    public TMXConfig setFPServer(String fpServer) { this.fpServer = fpServer; return this; }
    public TMXConfig setRegisterForLocationServices(boolean register) { this.registerForLocationServices = register; return this; }
    public TMXConfig setProfilingConnections(TMXProfilingConnections connections) { this.profilingConnections = connections; return this; }
    public TMXConfig disableOption(long option) { this.disabledOptions |= option; return this; }
}
