/*
 * Bottom sheet with a header and a vertical RecyclerView of product variants. The caller sets
 * headerTitle, adapter and scrollPosition before the view is built. The root view's height is set
 * to a minimum or a full size depending on how many items the adapter holds. When shown,
 * BottomSheetShowListener2 kind 3 sets up the sheet. The close icon uses FragmentClickListener
 * kind 8.
 */
package app.modal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnevik.android.R;

import app.bottomsheet.BaseBottomSheetFragment;
import app.bottomsheet.BaseDialog;
import app.bottomsheet.ModalHelper;
import app.adapters2.VariantAdapter;

public class VariantsBottomSheetFragment extends BaseBottomSheetFragment {

    public static final int DEFAULT_MODE = 0;
    public BottomSheetBehavior sheetBehavior;
    public String headerTitle = "";
    /**
     * -1 means no initial scroll; only values above 0 trigger scrollToPosition, so 0 and -1 both
     * leave the list at its top.
     */
    public int scrollPosition = -1;
    public Context context;
    public VariantAdapter adapter;


    public final ModalHelper sheetCallback = new ModalHelper(11, this);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseDialog dialog = (BaseDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new BottomSheetShowListener2(this, 3));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept so the dimension lookups below use the fragment's current context.
        context = getContext();
        View view = inflater.inflate(R.layout.mod_variants_bottom_sheet, container, false);

        TextView tvHeaderTitle = view.findViewById(R.id.headerTitle);
        RecyclerView rvVariants = view.findViewById(R.id.rvProductVariations);

        ImageView ivClose = view.findViewById(R.id.ivActionClose);

        ivClose.setOnClickListener(new FragmentClickListener(this, 8));

        tvHeaderTitle.setText(headerTitle);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvVariants.setLayoutManager(layoutManager);
        rvVariants.setHasFixedSize(true);

        if (scrollPosition > 0) {
            rvVariants.scrollToPosition(scrollPosition);
        }

        // Starts at 1 so a missing adapter counts as a short list and gets the minimum height.
        int count = 1;

        if (adapter != null) {
            rvVariants.setAdapter(adapter);
            count = adapter.getItemCount();
        }

        LinearLayout.LayoutParams params;

        // Example: an adapter with 2 items gets bottom_sheet_content_height_min; one with 3 or
        // more gets bottom_sheet_content_height.
        if (count < 3) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.bottom_sheet_content_height_min));
        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.bottom_sheet_content_height));
        }

        view.setLayoutParams(params);

        return view;
    }
}
