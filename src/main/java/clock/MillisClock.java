package clock;

/**
 * A source of the current time in milliseconds; which clock it reads is the implementation's
 * choice.
 */
public interface MillisClock {

    long currentTime();
}
