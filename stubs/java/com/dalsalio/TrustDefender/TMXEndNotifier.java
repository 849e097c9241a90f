// Stand-in for ThreatMetrix TrustDefender's com.dalsalio.TrustDefender.TMXEndNotifier (SDK not served): told when a profiling run ends.
package com.dalsalio.TrustDefender;

public interface TMXEndNotifier {
    void complete(TMXProfilingHandle.Result result);
}
