// Stand-in for ThreatMetrix TrustDefender's com.dalsalio.TrustDefender.TMXProfilingHandle (SDK not served): its Result.
package com.dalsalio.TrustDefender;

public class TMXProfilingHandle {
    public static class Result {
        private final String sessionID;
        private final TMXStatusCode status;

        public Result(String sessionID, TMXStatusCode status) { this.sessionID = sessionID; this.status = status; }
        public String getSessionID() { return sessionID; }
        public TMXStatusCode getStatus() { return status; }
    }
}
