package app.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

public class BaseBottomSheetFragment extends AppCompatDialogFragment {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public void dismiss() {
        Dialog dialog = getDialog();
        if (dialog instanceof BaseDialog) {
            boolean hideable = ((BaseDialog) dialog).getBehavior().isHideable();
        }
        // Always dismisses through DialogFragment.dismiss, whatever the dialog type.
        super.dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // getTheme() supplies the theme; a value of 0 is resolved through BaseDialog's theme attribute
        // lookup.
        return new BaseDialog(getContext(), getTheme());
    }
}
