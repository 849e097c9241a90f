// Stand-in for ThreatMetrix TrustDefender's com.dalsalio.TrustDefender.RL.TMXEndNotifier (SDK not served): told when a profiling run ends.
package com.dalsalio.TrustDefender.RL;

public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
