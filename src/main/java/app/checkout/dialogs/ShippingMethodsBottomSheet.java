/*
 * Presents a bottom sheet listing shipping methods supplied by a caller-set adapter.
 * onCreateDialog attaches a show listener to the dialog. onCreateView sets the header text, builds
 * a vertical list, scrolls to scrollPosition, and picks the sheet height from the item count.
 * Choosing a row reaches onObjectReceived, which dismisses the sheet. adapter and scrollPosition
 * are public and take effect only if set before the view is created.
 */
package app.checkout.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnevik.android.R;

import app.adapters2.ShippingMethodAdapter;
import app.modal.BottomSheetShowListener;
import app.bottomsheet.BaseBottomSheetFragment;
import app.bottomsheet.BaseDialog;
import app.bottomsheet.ModalHelper;
import callbacks.ObjectListener;

public class ShippingMethodsBottomSheet extends BaseBottomSheetFragment implements ObjectListener {

    public final ModalHelper callback = new ModalHelper(13, this);
    /**
     * -1 means no saved position. Only values above 0 cause a scroll, so position 0 and -1 both
     * show the top of the list.
     */
    public int scrollPosition = -1;
    public BottomSheetBehavior behavior;
    /**
     * Must be set before onCreateView; without it the list is empty and the shorter height is
     * used.
     */
    public ShippingMethodAdapter adapter;

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final BaseDialog bottomSheetDialog = (BaseDialog) super.onCreateDialog(savedInstanceState);
        bottomSheetDialog.setOnShowListener(new BottomSheetShowListener(this, 6));
        return bottomSheetDialog;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the layout params set at the end of this method
        // apply when the view is attached.
        final View variantsLayout = inflater.inflate(R.layout.mod_variants_bottom_sheet, container, false);
        final TextView textView = variantsLayout.findViewById(R.id.headerTitle);
        textView.setText(getString(R.string.label_chooseYourShippingMethod));

        final RecyclerView recyclerView = variantsLayout.findViewById(R.id.rvProductVariations);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        // The first row is already visible, so only positive positions need a scroll.
        if (scrollPosition > 0) {
            recyclerView.scrollToPosition(scrollPosition);
        }

        // Defaults to 1 so the missing-adapter case falls below the three-item threshold.
        int minimumDisplayableItems = 1;
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            minimumDisplayableItems = adapter.getItemCount();
        }

        // Fewer than three methods selects the minimum height. For example, 1 method gives
        // bottom_sheet_content_height_min and 4 methods give bottom_sheet_content_height; the cast
        // truncates the float to whole pixels.
        final float height = minimumDisplayableItems < 3
                ? getContext().getResources().getDimension(R.dimen.bottom_sheet_content_height_min)
                : getContext().getResources().getDimension(R.dimen.bottom_sheet_content_height);
        variantsLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height));

        return variantsLayout;
    }

    /** A chosen row closes the sheet. */
    @Override
    public final void onObjectReceived(final Object object) {
        dismiss();
    }
}
