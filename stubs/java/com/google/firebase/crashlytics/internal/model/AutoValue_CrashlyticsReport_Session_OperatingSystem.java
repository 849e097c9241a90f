// Stand-in for Firebase Crashlytics' report model of a session's operating system (Firebase is not
// served): the platform, version, build version and jailbreak flag, as built by a report builder.
package com.google.firebase.crashlytics.internal.model;

public final class AutoValue_CrashlyticsReport_Session_OperatingSystem {

    private final int platform;
    private final String version;
    private final String buildVersion;
    private final boolean jailbroken;

    public AutoValue_CrashlyticsReport_Session_OperatingSystem(Integer platform, String version, String buildVersion, Boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    public int getPlatform() {
        return platform;
    }

    public String getVersion() {
        return version;
    }

    public String getBuildVersion() {
        return buildVersion;
    }

    public boolean isJailbroken() {
        return jailbroken;
    }

    @Override
    public String toString() {
        return "OperatingSystem{platform=" + platform + ", version=" + version + ", buildVersion="
                + buildVersion + ", jailbroken=" + jailbroken + "}";
    }
}
