/*
 * Once the dialog is shown, finds the sheet container view and stores a BottomSheetBehavior for it
 * on the fragment. It then attaches that fragment's callback, sets how the sheet collapses and
 * hides, and opens it expanded. The kind value picks the fragment class that target is cast to, so
 * it must match the class passed in; GeneralCategoryBottomSheet, for example, passes 0. The
 * default branch handles ProductSheet and every kind outside 0 to 7. If the dialog has no
 * design_bottom_sheet view, the listener returns and leaves the fragment untouched.
 */
package app.modal;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnevik.android.R;

import app.bottomsheet.BaseBottomSheetFragment;
import app.bottomsheet.BaseDialog;
import app.checkout.dialogs.ShippingMethodsBottomSheet;
import app.ui.AddressBottomSheetFragment;
import app.ui.ProductSheet;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    /**
     * Chooses the switch branch in onShow; a kind that does not match target's class makes the
     * cast in that branch throw ClassCastException.
     */
    public final int kind;
    /**
     * Fragment that receives the created behavior; each branch casts it to one concrete class and
     * writes that class's behavior field.
     */
    public final BaseBottomSheetFragment target;

    public BottomSheetShowListener(BaseBottomSheetFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // All branches share the same sequence: find the container, create the behavior, store it
        // on the fragment, add the callback, configure, expand. They differ only in the field
        // names used, the hideable and skipCollapsed values, the peek height and the background.
        switch (kind) {
            case 0:
                // A null result means the dialog has no such view; the branch then returns without
                // creating a behavior, so the fragment's sheetBehavior stays unset.
                FrameLayout bottomSheet = ((BaseDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    ((GeneralCategoryBottomSheet) target).sheetBehavior = BottomSheetBehavior.from(bottomSheet);
                    GeneralCategoryBottomSheet sheet = (GeneralCategoryBottomSheet) this.target;
                    // The callback is read from the fragment and added to the behavior stored just
                    // above, so these two steps must stay in this order.
                    sheet.sheetBehavior.addBottomSheetCallback(sheet.sheetCallback);
                    GeneralCategoryBottomSheet target2 = (GeneralCategoryBottomSheet) this.target;
                    // With skipCollapsed and hideable both true, dragging the sheet down moves it
                    // from expanded straight to hidden, without stopping at a collapsed height.
                    target2.sheetBehavior.setSkipCollapsed(true);
                    target2.sheetBehavior.setHideable(true);
                    ((GeneralCategoryBottomSheet) this.target).sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // The container's previous background is dropped and replaced by a plain color
                    // drawable made from semi_transparent_white_95.
                    bottomSheet.setBackground(null);
                    bottomSheet.setBackgroundDrawable(new ColorDrawable(((GeneralCategoryBottomSheet) this.target).getResources().getColor(R.color.semi_transparent_white_95)));
                    return;
                }
                return;
            // Same sequence as kind 0, applied to OroReasonBottomSheet's behavior and callback
            // fields.
            case 1:
                FrameLayout bottomSheet2 = ((BaseDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet2 != null) {
                    ((OroReasonBottomSheet) target).behavior = BottomSheetBehavior.from(bottomSheet2);
                    OroReasonBottomSheet target3 = (OroReasonBottomSheet) this.target;
                    target3.behavior.addBottomSheetCallback(target3.callback);
                    OroReasonBottomSheet target4 = (OroReasonBottomSheet) this.target;
                    target4.behavior.setSkipCollapsed(true);
                    target4.behavior.setHideable(true);
                    ((OroReasonBottomSheet) this.target).behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheet2.setBackground(null);
                    bottomSheet2.setBackgroundDrawable(new ColorDrawable(((OroReasonBottomSheet) this.target).getResources().getColor(R.color.semi_transparent_white_95)));
                    return;
                }
                return;
            // ShippingAddressModal uses modalHelper as its callback, and its container keeps its
            // existing background.
            case 2:
                FrameLayout bottomSheet3 = ((BaseDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet3 != null) {
                    ((ShippingAddressModal) target).bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet3);
                    ShippingAddressModal target5 = (ShippingAddressModal) this.target;
                    target5.bottomSheetBehavior.addBottomSheetCallback(target5.modalHelper);
                    ShippingAddressModal target6 = (ShippingAddressModal) this.target;
                    target6.bottomSheetBehavior.setSkipCollapsed(true);
                    target6.bottomSheetBehavior.setHideable(true);
                    ((ShippingAddressModal) this.target).bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                return;
            // BaseBottomSheet differs from the other kinds: it is set to expanded before it is
            // configured, it keeps the collapsed state, and its peek height depends on
            // expandedFlag.
            case 3:
                FrameLayout bottomSheet4 = ((BaseDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet4 != null) {
                    ((BaseBottomSheet) target).sheetBehavior = BottomSheetBehavior.from(bottomSheet4);
                    BaseBottomSheet target7 = (BaseBottomSheet) this.target;
                    target7.sheetBehavior.addBottomSheetCallback(target7.callback);
                    ((BaseBottomSheet) this.target).sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    BaseBottomSheet target8 = (BaseBottomSheet) this.target;
                    // skipCollapsed is false only in this branch, so dragging down first stops at
                    // the collapsed height set just below.
                    target8.sheetBehavior.setSkipCollapsed(false);
                    target8.sheetBehavior.setHideable(true);
                    // With expandedFlag, the peek height is 30000 px, which is more than the sheet
                    // can show, so collapsing keeps the whole sheet visible. Otherwise the peek
                    // height is 0, so the collapsed sheet shows nothing.
                    if (((BaseBottomSheet) this.target).expandedFlag) {
                        ((BaseBottomSheet) this.target).sheetBehavior.setPeekHeight(30000);
                    } else {
                        ((BaseBottomSheet) this.target).sheetBehavior.setPeekHeight(0);
                    }
                    return;
                }
                return;
            // ModalButtonDialog follows the kind 0 sequence but keeps its default background.
            case 4:
                FrameLayout bottomSheet5 = ((BaseDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet5 != null) {
                    ((ModalButtonDialog) target).sheetBehavior = BottomSheetBehavior.from(bottomSheet5);
                    ((ModalButtonDialog) this.target).sheetBehavior.addBottomSheetCallback(((ModalButtonDialog) this.target).callback);
                    ModalButtonDialog target9 = (ModalButtonDialog) this.target;
                    target9.sheetBehavior.setSkipCollapsed(true);
                    target9.sheetBehavior.setHideable(true);
                    ((ModalButtonDialog) this.target).sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                return;
            // In MarkdownTextButtonModal the field named bottomSheet holds the behavior, not the
            // container view.
            case 5:
                FrameLayout bottomSheet6 = ((BaseDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet6 != null) {
                    ((MarkdownTextButtonModal) target).bottomSheet = BottomSheetBehavior.from(bottomSheet6);
                    MarkdownTextButtonModal target10 = (MarkdownTextButtonModal) this.target;
                    target10.bottomSheet.addBottomSheetCallback(target10.callback);
                    ((MarkdownTextButtonModal) this.target).bottomSheet.setSkipCollapsed(true);
                    ((MarkdownTextButtonModal) this.target).bottomSheet.setHideable(true);
                    ((MarkdownTextButtonModal) this.target).bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                    return;
                }
                return;
            // The only branch with hideable false: the shipping-methods sheet cannot be dragged
            // off screen and must be closed some other way.
            case 6:
                FrameLayout bottomSheet7 = ((BaseDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet7 != null) {
                    ((ShippingMethodsBottomSheet) target).behavior = BottomSheetBehavior.from(bottomSheet7);
                    ShippingMethodsBottomSheet target11 = (ShippingMethodsBottomSheet) this.target;
                    target11.behavior.addBottomSheetCallback(target11.callback);
                    ((ShippingMethodsBottomSheet) this.target).behavior.setSkipCollapsed(true);
                    ((ShippingMethodsBottomSheet) this.target).behavior.setHideable(false);
                    ((ShippingMethodsBottomSheet) this.target).behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheet7.setBackground(null);
                    bottomSheet7.setBackgroundDrawable(new ColorDrawable(((ShippingMethodsBottomSheet) this.target).getResources().getColor(R.color.semi_transparent_white_95)));
                    return;
                }
                return;
            // AddressBottomSheetFragment stores its callback in behaviorCallback; otherwise this
            // matches kind 0.
            case 7:
                FrameLayout bottomSheet8 = ((BaseDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet8 != null) {
                    ((AddressBottomSheetFragment) target).bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet8);
                    AddressBottomSheetFragment target12 = (AddressBottomSheetFragment) this.target;
                    target12.bottomSheetBehavior.addBottomSheetCallback(target12.behaviorCallback);
                    AddressBottomSheetFragment target13 = (AddressBottomSheetFragment) this.target;
                    target13.bottomSheetBehavior.setSkipCollapsed(true);
                    target13.bottomSheetBehavior.setHideable(true);
                    ((AddressBottomSheetFragment) this.target).bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheet8.setBackground(null);
                    bottomSheet8.setBackgroundDrawable(new ColorDrawable(((AddressBottomSheetFragment) this.target).getResources().getColor(R.color.semi_transparent_white_95)));
                    return;
                }
                return;
            // Any kind not listed above, negative values included, is treated as a ProductSheet.
            default:
                FrameLayout bottomSheet9 = ((BaseDialog) dialog).findViewById(R.id.design_bottom_sheet);
                if (bottomSheet9 != null) {
                    ((ProductSheet) target).sheetBehavior = BottomSheetBehavior.from(bottomSheet9);
                    ProductSheet target14 = (ProductSheet) this.target;
                    target14.sheetBehavior.addBottomSheetCallback(target14.callback);
                    ((ProductSheet) this.target).sheetBehavior.setSkipCollapsed(true);
                    ((ProductSheet) this.target).sheetBehavior.setHideable(true);
                    ((ProductSheet) this.target).sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    bottomSheet9.setBackground(null);
                    bottomSheet9.setBackgroundDrawable(new ColorDrawable(((ProductSheet) this.target).getResources().getColor(R.color.semi_transparent_white_95)));
                    return;
                }
                return;
        }
    }
}
