package checks;

/**
 * The main thread, cached by the main-thread checks the first time one of them runs.
 */
public final class AddressHelper {
    public static volatile Thread mainThread;

    private AddressHelper() {
    }
}
