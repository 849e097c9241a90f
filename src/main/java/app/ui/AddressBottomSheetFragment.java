/*
 * Shows a bottom sheet with a title and a vertical list of addresses. The caller sets the adapter,
 * title and initial position on the public fields before the view is created. Tapping the add icon
 * passes that icon's view to the static sharedCallback and dismisses the sheet. The sheet's height
 * comes from one of two dimension resources, chosen by how many items the adapter holds. Because
 * sharedCallback is static, all instances share it, and onDestroy clears it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bottomsheet.BaseBottomSheetFragment;
import app.bottomsheet.BaseDialog;
import app.bottomsheet.ModalHelper;

import app.adapters2.AddressPickerAdapter;
import app.modal.BottomSheetShowListener;

import callbacks.ObjectListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnevik.android.R;

public class AddressBottomSheetFragment extends BaseBottomSheetFragment {

    public AddressPickerAdapter adapter;
    public Context context;
    public String title = "";
    /**
     * -1 means no initial scroll; onCreateView uses only values of 0 or above.
     */
    public int selectedPosition = -1;
    public BottomSheetBehavior bottomSheetBehavior;
    public final ModalHelper behaviorCallback = new ModalHelper(16, this);
    /**
     * Static, so one value is shared by all instances; after onDestroy resets it to null, taps on
     * the add icon only dismiss the sheet.
     */
    public static ObjectListener sharedCallback;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstaceState) {

        BaseDialog dialog = (BaseDialog) super.onCreateDialog(savedInstaceState);

        dialog.setOnShowListener(new BottomSheetShowListener(this, 7));

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sharedCallback = null;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored here because the height lookup below reads resources through it.
        context = getContext();
        View v = layoutInflater.inflate(R.layout.mod_addresses_bottom_sheet, container, false);
        ((TextView)v.findViewById(R.id.tvTitleAddressSpinner)).setText(title);
        RecyclerView rvVariations = (RecyclerView) v.findViewById(R.id.rvProductVariations);
        rvVariations.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvVariations.setHasFixedSize(true);
        ((ImageView)v.findViewById(R.id.ivAddAddress)).setOnClickListener(addView -> {
            // The add button reports itself (its id tells it from an address row) and closes the sheet.
            if (sharedCallback != null) {
                sharedCallback.onObjectReceived(addView);
            }
            dismiss();
        });
        if (selectedPosition >= 0) {
            rvVariations.scrollToPosition(this.selectedPosition);
        }

        // Without an adapter the count is taken as 1, which selects the minimum height. For
        // example, 2 addresses give bottom_sheet_content_height_min, and 3 or more give
        // bottom_sheet_content_height.
        int suggestedHeight;
        if (adapter != null) {
            rvVariations.setAdapter(this.adapter);
            suggestedHeight = adapter.getItemCount();
        } else {
            suggestedHeight = 1;
        }

        float heightToUse;
        if (suggestedHeight < 3) {
            heightToUse = context.getResources().getDimension(R.dimen.bottom_sheet_content_height_min);
        } else {
            heightToUse = context.getResources().getDimension(R.dimen.bottom_sheet_content_height);
        }

        // The height is truncated to whole pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) heightToUse);
        v.setLayoutParams(params);
        return v;
    }
}
