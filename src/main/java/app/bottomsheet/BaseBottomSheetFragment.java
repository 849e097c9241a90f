package app.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.n0_2;

public class BaseBottomSheetFragment extends n0_2 {
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public void T0() {
        Dialog dialog = this.o;
        if (dialog instanceof BaseDialog) {
            boolean hideable = ((BaseDialog) dialog).getBehavior().D;
        }
        // Always dismisses through U0(false, false), whatever the dialog type.
        U0(false, false);
    }

    @Override
    public Dialog W0(Bundle bundle) {
        // V0() supplies the theme; a value of 0 is resolved through BaseDialog's theme attribute
        // lookup.
        return new BaseDialog(getContext(), V0());
    }
}
