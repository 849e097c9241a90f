// Stand-in for PayPal Magnes SDK's lib.android.paypal.com.magnessdk.InvalidInputException (not
// served): the checked exception that a device-data collection throws on invalid input.
package lib.android.paypal.com.magnessdk;

public class InvalidInputException extends Exception {

    public InvalidInputException(String message) {
        super(message);
    }
}
