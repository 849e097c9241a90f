/*
 * Single-method callback receiving a string and a boxed Boolean, which can be null.
 */
package callbacks;

public interface StatusListener {

    void onStatusChanged(String str, Boolean flag);
}
