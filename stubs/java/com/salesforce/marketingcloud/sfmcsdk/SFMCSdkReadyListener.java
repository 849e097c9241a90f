// Stand-in for Salesforce Marketing Cloud SFMC SDK's SFMCSdkReadyListener (SDK not served).
package com.salesforce.marketingcloud.sfmcsdk;

public interface SFMCSdkReadyListener {
    void ready(SFMCSdk sdk);
}
