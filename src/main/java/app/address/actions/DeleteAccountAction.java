package app.address.actions;

/**
 * Base type for account deletion actions. The screen and DeleteAccountCollector name some under two
 * names: Load is OpenCauses (the causes are listed), Cancel, which the chosen reason's button sends,
 * is Back (the step that asks to confirm), and Confirm, that step's button, is Dismiss (the effect
 * that asks for the one-time code).
 */
public abstract class DeleteAccountAction {
    public static final DeleteAccountAction OpenCauses = new DeleteAccountAction() {};
    public static final DeleteAccountAction Load = OpenCauses;
    public static final DeleteAccountAction Back = new DeleteAccountAction() {};
    public static final DeleteAccountAction Cancel = Back;
    public static final DeleteAccountAction Dismiss = new DeleteAccountAction() {};
    public static final DeleteAccountAction Confirm = Dismiss;
}
