// Stand-in for Play asset delivery's lazily created value holder (not served): get() answers the
// value it was given.
package support;

public class CancelOrderCallback implements CancellationReasonsCallback {
    private final Object value;

    public CancelOrderCallback(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }
}
