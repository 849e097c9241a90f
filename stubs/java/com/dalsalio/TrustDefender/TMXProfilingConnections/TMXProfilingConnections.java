// Stand-in for ThreatMetrix TrustDefender's com.dalsalio.TrustDefender.TMXProfilingConnections.TMXProfilingConnections (SDK not served).
package com.dalsalio.TrustDefender.TMXProfilingConnections;

public class TMXProfilingConnections {
    public TMXProfilingConnections setRetryTimes(int retryTimes) { return this; }
}
