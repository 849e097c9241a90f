// Stand-in for ThreatMetrix TrustDefender's com.dalsalio.TrustDefender.RL.TMXProfilingConnections.TMXProfilingConnections (SDK not served).
package com.dalsalio.TrustDefender.RL.TMXProfilingConnections;

public class TMXProfilingConnections {
    int retryTimes;

    public TMXProfilingConnections setRetryTimes(int retryTimes) { this.retryTimes = retryTimes; return this; }
}
