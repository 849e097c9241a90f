// Stands in for the events SDK's predicted-event task (internal to the SDK): carries the predicted event and
// the button text.
package suggested;

public final class SuggestedEventTask implements Runnable {
    private final String eventName;
    private final String buttonText;
    private final int kind;

    public SuggestedEventTask(String eventName, String buttonText, int kind) {
        this.eventName = eventName;
        this.buttonText = buttonText;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
