/*
 * Single-method callback receiving a string and a boxed Boolean, which can be null.
 */
package callbacks;

public interface ValueChangeListener {
    void onValueChanged(String str, Boolean flag);
}
