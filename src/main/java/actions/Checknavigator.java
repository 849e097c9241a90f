package actions;

/**
 * Host of the action-buttons row: the save button, and showing more information.
 */
public interface Checknavigator {
    void onSaveEnable();

    void showMoreInfo(boolean show);
}
