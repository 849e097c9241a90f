package listeners;

/**
 * The screen that lists the checkout's addresses, as its address rows know it; the rows cast it
 * back to that screen to act on a tap.
 */
public interface AddressListener {
}
