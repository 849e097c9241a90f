// Stand-in for Salesforce Marketing Cloud SDK's com.salesforce.marketingcloud.InitializationStatus
// (SDK not served).
package com.salesforce.marketingcloud;

public final class InitializationStatus {
    public enum Status { SUCCESS, COMPLETED_WITH_DEGRADED_FUNCTIONALITY, FAILED }

    private final Status status;

    InitializationStatus(Status status) { this.status = status; }

    public Status status() { return status; }

    public boolean isUsable() { return status != Status.FAILED; }
}
