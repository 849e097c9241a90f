// Stand-in for Compose UI's owner scope (library internal with no public counterpart), members called by m1.CallbackLambda only.
package androidx.compose.ui.platform;

public class c2_2 {
    public boolean valid = true;

    public boolean v() {
        return valid;
    }
}
