package modals;

import android.os.Bundle;

import app.modal.ModalTwoButtonsFragment;
import callbacks.ObjectListener;

/**
 * Builds the app's modals from their texts.
 */
public final class ModalFactory {

    private ModalFactory() {
    }

    /**
     * A two-button modal: title, description, the accepting and the cancelling button's text, its
     * image, and whether the buttons are outlined; the choice reaches listener as true or false.
     */
    public static ModalTwoButtonsFragment newTwoButtonsModal(String title, String description, String buttonText,
            String buttonTwoText, int imageResource, boolean buttonOutLine, ObjectListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("buttonText", buttonText);
        bundle.putString("buttonTwoText", buttonTwoText);
        bundle.putInt("imageResource", imageResource);
        bundle.putBoolean("buttonOutLine", buttonOutLine);
        return ModalTwoButtonsFragment.newInstance(bundle, listener);
    }
}
