/*
 * Configures a dialog's Material bottom sheet when the dialog is shown. The mode picks which
 * fragment type the owner is cast to and which settings apply. Each branch looks up the
 * design_bottom_sheet frame, wraps it in a BottomSheetBehavior, registers the fragment's callback,
 * skips the collapsed state and expands the sheet. Modes 0 and 1 leave the sheet hideable, while
 * modes 2, 3 and the default do not. Modes 3 and the default also repaint the frame with a
 * semi-transparent white.
 */
package app.modal;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnevik.android.R;

import app.bottomsheet.BaseBottomSheetFragment;
import app.bottomsheet.BaseDialog;
import app.checkout.dialogs.InstallmentsBottomSheet;

public final class BottomSheetShowListener2 implements android.content.DialogInterface.OnShowListener {
    /**
     * Must match the concrete type of owner, or the cast in onShow throws ClassCastException. Any
     * value outside 0–3 goes to the default branch, which expects an InstallmentsBottomSheet.
     */
    public final int mode;
    public final BaseBottomSheetFragment owner;

    public BottomSheetShowListener2(BaseBottomSheetFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        int mode = this.mode;
        BaseBottomSheetFragment fragm = owner;
        switch (mode) {
            case 0: {
                final CmrPointsSuccessModal fragment = (CmrPointsSuccessModal) fragm;
                // The dialog must be a BaseDialog. If the layout has no design_bottom_sheet frame,
                // nothing is configured and the fragment's bottomSheetBehavior keeps its previous
                // value.
                FrameLayout bottomSheet = (FrameLayout) ((BaseDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    fragment.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    // The fragment's modalHelper receives state and slide events from this sheet
                    // from now on.
                    fragment.bottomSheetBehavior.addBottomSheetCallback(fragment.modalHelper);
                    fragment.bottomSheetBehavior.setSkipCollapsed(true);
                    fragment.bottomSheetBehavior.setHideable(true);
                    fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            }
            case 1: {
                final ModalInputDialog fragment = (ModalInputDialog) fragm;
                FrameLayout bottomSheet = (FrameLayout) ((BaseDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    fragment.bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    fragment.bottomSheetBehavior.addBottomSheetCallback(fragment.modalHelper);
                    fragment.bottomSheetBehavior.setSkipCollapsed(true);
                    fragment.bottomSheetBehavior.setHideable(true);
                    fragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            }
            case 2: {
                final VariantsBottomSheet fragment = (VariantsBottomSheet) fragm;
                FrameLayout bottomSheet = (FrameLayout) ((BaseDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    // This is the only branch that keeps the behavior in a local variable instead
                    // of storing it on the fragment.
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.addBottomSheetCallback(fragment.callback);
                    // skipCollapsed is set to true on every path before STATE_EXPANDED is applied,
                    // so STATE_EXPANDED is applied last.
                    behavior.setSkipCollapsed(true);
                    // Unlike modes 0 and 1, the sheet cannot be dragged or swiped into the hidden
                    // state.
                    behavior.setHideable(false);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            }
            case 3: {
                final VariantsBottomSheetFragment fragment = (VariantsBottomSheetFragment) fragm;
                View bottomSheet = (FrameLayout) ((BaseDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    fragment.sheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    fragment.sheetBehavior.addBottomSheetCallback(fragment.sheetCallback);
                    fragment.sheetBehavior.setSkipCollapsed(true);
                    fragment.sheetBehavior.setHideable(false);
                    fragment.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // The frame's own background is cleared and then replaced with a solid colour
                    // from the fragment's resources, so the fragment must still be attached here.
                    bottomSheet.setBackground(null);
                    bottomSheet.setBackgroundDrawable(new ColorDrawable(fragment.getResources().getColor(R.color.semi_transparent_white_95)));
                }
                break;
            }
            // Catches every mode value other than 0 to 3.
            default: {
                final InstallmentsBottomSheet fragment = (InstallmentsBottomSheet) fragm;
                View bottomSheet = (FrameLayout) ((BaseDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    fragment.behavior = BottomSheetBehavior.from(bottomSheet);
                    fragment.behavior.addBottomSheetCallback(fragment.callback);
                    fragment.behavior.setSkipCollapsed(true);
                    fragment.behavior.setHideable(false);
                    fragment.behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheet.setBackground(null);
                    bottomSheet.setBackgroundDrawable(new ColorDrawable(fragment.getResources().getColor(R.color.semi_transparent_white_95)));
                }
            }
        }

    }
}
