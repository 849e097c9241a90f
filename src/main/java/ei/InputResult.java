package ei;

/**
 * The text typed in the input modal, wrapped so the receiver can tell it from a plain string.
 */
public final class InputResult {
    public final String text;

    public InputResult(String text) {
        this.text = text;
    }
}
