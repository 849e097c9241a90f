/*
 * Holds one shared DefaultClock, created when the interface is initialized.
 */
package client;

public interface Clocks {

    DefaultClock DEFAULT_CLOCK = new DefaultClock();
}
