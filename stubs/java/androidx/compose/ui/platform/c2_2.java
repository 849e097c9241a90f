// Stand-in for Compose UI's owner scope (internal in Compose UI): whether it is still valid; only the members m1.CallbackLambda calls.
package androidx.compose.ui.platform;

public class c2_2 {
    public boolean valid = true;

    public boolean v() {
        return valid;
    }
}
