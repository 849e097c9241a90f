// Stand-in for ThreatMetrix TrustDefender's com.dalsalio.TrustDefender.TMXProfiling (SDK not served): a profiling run here ends at once with a new session id,
// or with TMX_NotYet before init.
package com.dalsalio.TrustDefender;

import java.util.UUID;

public class TMXProfiling {
    private static final TMXProfiling INSTANCE = new TMXProfiling();
    private TMXConfig config;

    public static TMXProfiling getInstance() { return INSTANCE; }

    public void init(TMXConfig config) { this.config = config; }

    public void profile(TMXEndNotifier notifier) {
        notifier.complete(config == null
                ? new TMXProfilingHandle.Result(null, TMXStatusCode.TMX_NotYet)
                : new TMXProfilingHandle.Result(UUID.randomUUID().toString().replace("-", ""), TMXStatusCode.TMX_OK));
    }
}
