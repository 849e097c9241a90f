// Stand-in for Salesforce Marketing Cloud's in-app message (SDK not served).
package com.salesforce.marketingcloud.messages.iam;

public class InAppMessage {
    private final String id;

    public InAppMessage(String id) {
        this.id = id;
    }

    public String id() { return id; }
}
