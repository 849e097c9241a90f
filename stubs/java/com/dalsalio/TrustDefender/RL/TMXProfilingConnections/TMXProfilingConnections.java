// Stand-in for ThreatMetrix TrustDefender's com.dalsalio.TrustDefender.RL.TMXProfilingConnections.TMXProfilingConnections (SDK not served).
package com.dalsalio.TrustDefender.RL.TMXProfilingConnections;

public class TMXProfilingConnections {
    public TMXProfilingConnections setRetryTimes(int retryTimes) { return this; }
}
