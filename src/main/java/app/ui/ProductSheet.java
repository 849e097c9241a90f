package app.ui;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.bottomsheet.BaseBottomSheetFragment;
import app.bottomsheet.ModalHelper;
import app.modal.BottomSheetShowListener;

/**
 * A product bottom sheet: opened full height on a light backdrop (BottomSheetShowListener's kinds
 * above 7), and dismissed once it is dragged hidden (ModalHelper kind 17).
 */
public class ProductSheet extends BaseBottomSheetFragment {
    public BottomSheetBehavior sheetBehavior;
    public final ModalHelper callback = new ModalHelper(17, this);

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.setOnShowListener(new BottomSheetShowListener(this, 8));
        return dialog;
    }
}
