/*
 * One bottom sheet callback class serves many screens: kind picks the behavior, and target is the
 * object it acts on, cast to the type that kind expects. onSlide does work only for kind 8 and the
 * kinds outside 0 to 17, recording as closedByUser whether the sheet has slid to 0.75 or below.
 * onStateChanged uses that record for those same kinds to pull the sheet back to expanded unless
 * the user dragged it down. The caller must pass a target whose type matches kind, or the cast
 * throws ClassCastException when a callback fires.
 */
package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.galnevik.android.R;
import com.galnevik.android.fragments.checkout.StorePickupHuaweiFragment;
import com.galnevik.android.fragments.checkout.StorePickupMainFragment;
import com.galnevik.android.views.ProductDetailActivity;

import app.modal.MarkdownTextButtonModal;
import app.modal.VariantsBottomSheetFragment;
import app.modal.GeneralCategoryBottomSheet;
import app.modal.OroReasonBottomSheet;
import app.modal.CmrPointsSuccessModal;
import app.modal.ModalInputDialog;
import app.modal.ShippingAddressModal;
import app.modal.VariantsBottomSheet;
import app.modal.BaseBottomSheet;
import app.modal.ModalButtonDialog;

import app.checkout.dialogs.InstallmentsBottomSheet;
import app.checkout.dialogs.ShippingMethodsBottomSheet;

import app.ui.AddressBottomSheetFragment;
import app.ui.ProductSheet;

public final class ModalHelper extends BottomSheetCallbackBase {
    /**
     * Selects the branch in both switch statements. Values 0 to 17 each name one target type, and
     * any other value treats target as ProductDetailActivity.
     */
    public final int kind;
    /**
     * Held as Object and cast only at use, so a mismatch surfaces when the sheet first slides or
     * changes state, not at construction.
     */
    public final Object target;

    public ModalHelper(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                break;
            // An offset of 0.75 or below sets closedByUser; for example 0.5 gives TRUE and 0.9
            // gives FALSE. The value is stored as a Boolean that onStateChanged later unboxes.
            case 8:
                BaseBottomSheet baseBottomSheet = (BaseBottomSheet) this.target;
                baseBottomSheet.closedByUser = Boolean.valueOf(slideOffset <= 0.75f);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
                break;
            // Same 0.75 threshold for the activity, stored in a primitive flag, so no null case
            // arises.
            default:
                if (slideOffset <= 0.75f) {
                    ((ProductDetailActivity) this.target).closedByUser = true;
                    break;
                } else {
                    ((ProductDetailActivity) this.target).closedByUser = false;
                    break;
                }
        }
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        // Most kinds dismiss their target once STATE_HIDDEN arrives. Kind 0 is the instance
        // BaseDialog registers for itself.
        switch (this.kind) {
            case 0:
                // cancel goes through BaseDialog.cancel, which builds the behavior if needed
                // before cancelling.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((BaseDialog) this.target).cancel();
                    break;
                }
                break;
            case 1:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((BaseBottomSheetFragment) this.target).dismiss();
                    break;
                }
                break;
            case 2:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((GeneralCategoryBottomSheet) this.target).dismiss();
                    break;
                }
                break;
            case 3:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((OroReasonBottomSheet) this.target).dismiss();
                    break;
                }
                break;
            case 4:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((CmrPointsSuccessModal) this.target).dismiss();
                    break;
                }
                break;
            case 5:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((ModalInputDialog) this.target).dismiss();
                    break;
                }
                break;
            case 6:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((ShippingAddressModal) this.target).dismiss();
                    break;
                }
                break;
            case 7:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((VariantsBottomSheet) this.target).dismiss();
                    break;
                }
                break;
            // closedByUser must be non-null before STATE_SETTLING, STATE_COLLAPSED or STATE_HIDDEN
            // arrives, because booleanValue() throws on null.
            case 8:
                // Example: an onSlide at 0.4 stores TRUE, so a following STATE_COLLAPSED calls
                // closeSheet instead of asking for expansion.
                if (newState != BottomSheetBehavior.STATE_SETTLING) {
                    // Reaching STATE_EXPANDED resets closedByUser to false, so a later collapse
                    // does not close the sheet.
                    if (newState != BottomSheetBehavior.STATE_EXPANDED) {
                        // In STATE_COLLAPSED, the sheet closes after a user drag; otherwise
                        // STATE_EXPANDED is requested.
                        if (newState != BottomSheetBehavior.STATE_COLLAPSED) {
                            // Hidden dismisses only after a user drag and only while
                            // isFragmentActive is true. An exception from dismiss is caught and
                            // goes no further.
                            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                BaseBottomSheet sheet = (BaseBottomSheet) this.target;
                                if (sheet.closedByUser.booleanValue() && sheet.isFragmentActive()) {
                                    try {
                                        sheet.dismiss();
                                        break;
                                    } catch (Exception e) {
                                        e.getLocalizedMessage();
                                        break;
                                    }
                                }
                            }
                        } else if (((BaseBottomSheet) this.target).closedByUser.booleanValue()) {
                            ((BaseBottomSheet) this.target).closeSheet();
                            break;
                        } else {
                            // The request is made inside try, so an exception from the behavior
                            // does not escape the callback.
                            try {
                                ((BaseBottomSheet) this.target).sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                                break;
                            } catch (Exception e10) {
                                e10.getLocalizedMessage();
                                break;
                            }
                        }
                    } else {
                        ((BaseBottomSheet) this.target).closedByUser = Boolean.FALSE;
                        break;
                    }
                } else {
                    // While settling, the sheet closes only after a user drag with neither
                    // expandedFlag nor collapsedFlag set. Otherwise collapsedFlag is cleared and
                    // STATE_EXPANDED is requested.
                    if (((BaseBottomSheet) this.target).closedByUser.booleanValue() && !((BaseBottomSheet) this.target).expandedFlag.booleanValue() && !((BaseBottomSheet) this.target).collapsedFlag.booleanValue()) {
                        ((BaseBottomSheet) this.target).closeSheet();
                        break;
                    }
                    ((BaseBottomSheet) this.target).collapsedFlag = Boolean.FALSE;
                    try {
                        ((BaseBottomSheet) this.target).sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        break;
                    } catch (Exception e11) {
                        e11.getLocalizedMessage();
                        break;
                    }
                }
                break;
            case 9:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((ModalButtonDialog) this.target).dismiss();
                    break;
                }
                break;
            case 10:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((MarkdownTextButtonModal) this.target).dismiss();
                    break;
                }
                break;
            case 11:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((VariantsBottomSheetFragment) this.target).dismiss();
                    break;
                }
                break;
            case 12:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((InstallmentsBottomSheet) this.target).dismiss();
                    break;
                }
                break;
            case 13:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((ShippingMethodsBottomSheet) this.target).dismiss();
                    break;
                }
                break;
            case 14:
                // Kinds 14 and 15 only swap the arrow icon between STATE_EXPANDED and
                // STATE_COLLAPSED; they never dismiss anything.
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ((StorePickupHuaweiFragment) this.target).bottomSheetArrow.setImageResource(R.drawable.nd_ic_open_arrow_12);
                    break;
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ((StorePickupHuaweiFragment) this.target).bottomSheetArrow.setImageResource(R.drawable.nd_ic_close_arrow_12);
                    break;
                }
                break;
            // Same arrow swap as kind 14, for StorePickupMainFragment. Any other state leaves the
            // icon as it is.
            case 15:
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ((StorePickupMainFragment) this.target).bottomSheetArrow.setImageResource(R.drawable.nd_ic_open_arrow_12);
                    break;
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ((StorePickupMainFragment) this.target).bottomSheetArrow.setImageResource(R.drawable.nd_ic_close_arrow_12);
                    break;
                }
                break;
            case 16:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((AddressBottomSheetFragment) this.target).dismiss();
                    break;
                }
                break;
            case 17:
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    ((ProductSheet) this.target).dismiss();
                    break;
                }
                break;
            default:
                // For kinds above 17, settling or collapsing after a user drag requests
                // STATE_HIDDEN, otherwise STATE_EXPANDED. finish() runs only when STATE_HIDDEN
                // arrives after a user drag.
                if (newState == BottomSheetBehavior.STATE_SETTLING || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (((ProductDetailActivity) this.target).closedByUser) {
                        try {
                            ((ProductDetailActivity) this.target).closedByUser = true;
                            ((ProductDetailActivity) this.target).sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                            break;
                        } catch (Exception e12) {
                            e12.getLocalizedMessage();
                            break;
                        }
                    } else {
                        try {
                            ((ProductDetailActivity) this.target).sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                            break;
                        } catch (Exception e13) {
                            e13.getLocalizedMessage();
                            break;
                        }
                    }
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN && ((ProductDetailActivity) this.target).closedByUser) {
                    ((ProductDetailActivity) this.target).finish();
                    break;
                }
                break;
        }
    }
}
