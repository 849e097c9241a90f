/*
 * Shared base for bottom-sheet fragments. A per-instance showing flag makes show() do nothing
 * while the sheet is already up, and onDismiss clears the flag again. The sheet is closed by
 * moving its BottomSheetBehavior to the hidden state, whether from a click, a received object or a
 * direct call. The remaining helpers forward loading, keyboard and progress requests to the
 * hosting activity, which they cast to BaseActivity.
 */
package app.modal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnevik.android.views.BaseActivity;

import app.bottomsheet.BaseBottomSheetFragment;
import app.bottomsheet.BaseDialog;
import app.bottomsheet.ModalHelper;
import app.di.AppUtils;
import app.ui.enums.SnackbarType;
import callbacks.ObjectListener;

public class BaseBottomSheet extends BaseBottomSheetFragment implements ObjectListener {

    public Boolean expandedFlag = false;
    public Boolean collapsedFlag = false;
    /**
     * Set to true by closeSheet just before hiding; nothing in this class resets it.
     */
    public Boolean closedByUser = false;
    public BottomSheetBehavior sheetBehavior;
    /**
     * Kept per instance, unlike the static flags in the sibling dialogs, so separate instances of
     * a subclass can each be shown.
     */
    public boolean showing = false;
    public final ModalHelper callback = new ModalHelper(8, this);


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BaseDialog dialog = (BaseDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener(this, 3));
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (showing)
            return;

        super.show(manager, tag);
        this.showing = true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * True only when the fragment is added, currently visible and attached to an activity; all
     * three must hold.
     */
    public final boolean isFragmentActive() {
        return (isAdded() && isVisible() && getActivity() != null);
    }

    public final void closeSheet() {
        // Any exception from the behavior is caught and dropped, so the call does nothing in that
        // case. This includes a NullPointerException while sheetBehavior is still unset.
        try {
            closedByUser = true;
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } catch (Exception ignore) {
            ignore.getLocalizedMessage();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Cleared before super.onDismiss so that a new show() call is accepted from this point on.
        this.showing = false;
        super.onDismiss(dialog);
    }

    /**
     * Passes the flag through unchanged. Like the helpers below, it does nothing when detached and
     * requires the host activity to be a BaseActivity.
     */
    public final void setActivityLoading(boolean loading) {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).hideLoadingBar(loading);
    }

    public final void hideActivityLoading() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).hideLoadingBar(false);
    }

    public final void clearActivityError() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showProgressDialog(null);
    }

    public final void onActivityPrimary() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).hideKeyboard();
    }


    public final void showSnackbarError(View view, String errorMessage) {
        AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_ERROR, view, errorMessage, 5000);
    }

    public void onClick(View v) {
        closeSheet();
    }

    @Override
    public void onObjectReceived(Object object) {
        closeSheet();
    }
}
