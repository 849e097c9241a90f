// Stand-in for the measurement SDK's activity lifecycle callback (Firebase is not served): the session manager
// it reports to.
package lifecycle;

public class LifecycleCallback {
    public Object secondary;

    public LifecycleCallback(Object secondary) {
        this.secondary = secondary;
    }
}
