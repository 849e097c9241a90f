/*
 * Row click handler that acts on a list position captured when the row was built. Kind 0 applies a
 * child reason chosen in a GeneralCategoryBottomSheet. Kind 1 applies a parent reason and loads
 * its child reasons into the same sheet for the next pick. Any other kind treats target as a
 * ProductImagePagerAdapter: it logs the tapped image and opens the gallery. Kinds 0 and 1 update
 * the ContactUsFragment held in GeneralCategoryBottomSheet.listener, refresh its send button, and
 * close the sheet.
 */
package app.modal;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnevik.android.R;
import com.galnevik.android.fragments.categories.ProductDetailsFragment;
import com.galnevik.android.fragments.myaccount.ContactUsFragment;
import com.galnevik.android.model.customer.ReasonDetail;

import app.adapters2.ProductImagePagerAdapter;

import java.util.List;

public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final int index;
    public final Object target;

    public IndexedClickListener(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The index is resolved against the sheet's current lists at click time; if a list has
        // changed since the rows were built, a different item is read or an
        // IndexOutOfBoundsException is thrown.
        int num = index;
        switch (kind) {
            case 0:
                GeneralCategoryBottomSheet sheet = (GeneralCategoryBottomSheet) target;
                String reasonKey = sheet.categories.get(num).getKey();
                String registrationType = sheet.categories.get(num).getRegistration_type();
                String reasonDisplay = sheet.categories.get(num).getDisplay();
                ContactUsFragment fragment = (ContactUsFragment) GeneralCategoryBottomSheet.listener;
                fragment.childReasonId = reasonKey;
                fragment.childReasonText.setText(reasonDisplay);
                fragment.reasonDetail = registrationType;
                // The send button state is recomputed from the phone, order number and description
                // fields as they currently are.
                fragment.updateSendButtonState(fragment.phoneInput.getText().toString(), fragment.orderNumberInput.getText().toString(),
                        fragment.problemDescriptionInput.getText().toString());
                fragment.reasonFragment.dismiss();
                return;
            case 1:
                GeneralCategoryBottomSheet sheet2 = (GeneralCategoryBottomSheet) target;
                String categoryKey = sheet2.reasons.get(num).getKey();
                String categoryDisplay = sheet2.reasons.get(num).getDisplay();
                List<ReasonDetail> childReasons = sheet2.reasons.get(num).getReason();
                ContactUsFragment fragment2 = (ContactUsFragment) GeneralCategoryBottomSheet.listener;
                fragment2.reasonId = categoryKey;
                fragment2.reasonText.setText(categoryDisplay);
                // Picking a parent reason makes a child reason mandatory and hands the child list
                // to the sheet. The sheet shows that list the next time it builds its view in
                // category mode.
                fragment2.childReasonRequired = true;
                fragment2.reasonList = childReasons;
                fragment2.reasonFragment.categories = childReasons;
                fragment2.spinnerSeparator.setVisibility(View.VISIBLE);
                fragment2.childSpinnerLayout.setVisibility(View.VISIBLE);
                // The child label is reset to the prompt text, so an earlier child choice is no
                // longer displayed.
                fragment2.childReasonText.setText(fragment2.getString(R.string.label_selectChildReasonContact));
                // childReasonRequired was just set to true, so only the visible branch runs.
                if (fragment2.childReasonRequired) {
                    fragment2.phoneLayout.setVisibility(View.VISIBLE);
                    fragment2.phoneLayout.requestFocus();
                } else {
                    fragment2.phoneLayout.setVisibility(View.GONE);
                }
                // Sets the header the sheet will show when it next builds its child list.
                fragment2.reasonFragment.categoryTitle = fragment2.getString(R.string.label_selectChildReasonContact);
                fragment2.updateSendButtonState(fragment2.phoneInput.getText().toString(), fragment2.orderNumberInput.getText().toString(),
                        fragment2.problemDescriptionInput.getText().toString());
                fragment2.reasonFragment.dismiss();
                return;
            default:
                ProductImagePagerAdapter productImagePagerAdapter = (ProductImagePagerAdapter) target;
                if (productImagePagerAdapter.listener != null) {
                    try {
                        Bundle bundle = new Bundle();
                        // The gallery position is logged as a string under the "image" key.
                        bundle.putString("image", Integer.toString(index));
                        FirebaseAnalytics.getInstance(productImagePagerAdapter.context).logEvent("click_image_gallery_pdp", bundle);
                        ((ProductDetailsFragment) productImagePagerAdapter.listener).openImageGallery(index);
                        return;
                    } catch (Exception unused) {
                        return;
                    }
                }
                return;
        }
    }
}
