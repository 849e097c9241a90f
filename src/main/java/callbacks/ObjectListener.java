/*
 * Single-method callback that receives one value of any type, which the implementer must cast.
 */
package callbacks;

public interface ObjectListener {
    void onObjectReceived(Object obj);
}
