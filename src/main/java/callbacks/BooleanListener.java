/*
 * Single-method callback that delivers one boolean value to its implementer.
 */
package callbacks;

public interface BooleanListener {
    void onToggled(boolean v);
}
