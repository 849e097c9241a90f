// Stand-in for Salesforce Marketing Cloud SFMC SDK's ModuleReadyListener (SDK not served).
package com.salesforce.marketingcloud.sfmcsdk.modules;

public interface ModuleReadyListener {

    /** Called with the module once it can be used. */
    void ready(Object module);
}
