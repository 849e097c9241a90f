// Stand-in for Salesforce Marketing Cloud SDK's
// com.salesforce.marketingcloud.registration.RegistrationManager (SDK not served): keeps the
// contact key of this device's registration; an edit takes effect on commit.
package com.salesforce.marketingcloud.registration;

public final class RegistrationManager {

    private volatile String contactKey;

    public interface Editor {
        Editor setContactKey(String contactKey);

        boolean commit();
    }

    public String getContactKey() { return contactKey; }

    public Editor edit() {
        return new Editor() {
            private String pendingContactKey = contactKey;

            @Override
            public Editor setContactKey(String key) {
                pendingContactKey = key;
                return this;
            }

            @Override
            public boolean commit() {
                contactKey = pendingContactKey;
                return true;
            }
        };
    }
}
