/*
 * Single-method contract for objects that can release what they hold.
 */
package client;

public interface Releasable {

    void release();
}
