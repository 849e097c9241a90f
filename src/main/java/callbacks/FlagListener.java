/*
 * Single-method callback that receives a string together with a boolean flag.
 */
package callbacks;

public interface FlagListener {

    void onFlagChanged(String str, boolean flag);
}
