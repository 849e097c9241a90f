/*
 * Bottom sheet that lists reasons to choose from, one row per key of categories, under a title.
 * onCreateView inflates the layout, finds the views and calls populateCategories. That method
 * clears the options list and adds one inflated row per key, each wired to a
 * DispatchingClickListener that carries the key. A static isShown flag stops show from opening a
 * second copy until onDismiss clears it. The dialog's show listener is BottomSheetShowListener in
 * mode 1.
 */
package app.modal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnevik.android.R;

import java.util.LinkedHashMap;

import app.bottomsheet.BaseBottomSheetFragment;
import app.bottomsheet.BaseDialog;
import app.bottomsheet.ModalHelper;
import callbacks.ContactUsOroCallback;

public class OroReasonBottomSheet
        extends BaseBottomSheetFragment {

    public static  final String TAG = GeneralCategoryBottomSheet.class.getSimpleName();
    public String title = "";
    public String unusedV = "";
    public String unusedW = "";
    public TextView tvTitle, tvUnused, tvExtra, tvCategoryName;
    public ImageView ivIcon;
    public LinearLayout llOptions;
    public View categoryView;
    public androidx.constraintlayout.widget.ConstraintLayout.LayoutParams categoryLayoutParams;
    public NestedScrollView nsvGeneralCategoryList;

    public BottomSheetBehavior behavior;

    /**
     * Iteration follows insertion order, which fixes the row order. The map must be set before
     * onCreateView, because populateCategories reads it without a null check.
     */
    public LinkedHashMap categories;
    public String selectedKey = "";
    /**
     * Mode 3 of ModalHelper, bound to this sheet, used as its bottom-sheet callback.
     */
    public final ModalHelper callback = new ModalHelper(3, this);

    public static ContactUsOroCallback pendingCallback;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseDialog baseDialog = (BaseDialog) super.onCreateDialog(savedInstanceState);
        baseDialog.setOnShowListener(new BottomSheetShowListener(this, 1));
        return baseDialog;
    }

    /**
     * Static, so it is shared by every instance: any show call is ignored until some instance's
     * onDismiss resets it.
     */
    public static boolean isShown = false;
    @Override
    public final void show(FragmentManager fm, String tag) {
        if (isShown) return;
        super.show(fm, tag);
        // Set only after the show transaction has been committed, so a call ignored by the early
        // return leaves the flag unchanged.
        isShown = true;
    }

    public final void populateCategories(LayoutInflater inflater) {
        final Object[] values = categories.keySet().toArray();
        tvTitle.setText(title);
        llOptions.removeAllViews();
        // Scrolls back to the options container, so a repopulated list starts at its first row.
        nsvGeneralCategoryList.scrollTo(0, (int) llOptions.getY());

        for (Object key : values) {
            // Inflated with a null root and given explicit layout params: full width, with the
            // height from the list_problem_reasons dimension. getActivity() must be non-null for
            // that lookup.
            categoryView = inflater.inflate(R.layout.item_general_category, null);
            tvCategoryName = categoryView.findViewById(R.id.tvCategoryName);
            tvCategoryName.setText(key.toString());
            tvCategoryName.setGravity(Gravity.CENTER_VERTICAL);

            categoryLayoutParams = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.MATCH_PARENT, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.WRAP_CONTENT);
            categoryLayoutParams.height = (int) getActivity().getResources().getDimension(R.dimen.list_problem_reasons);
            categoryView.setLayoutParams(categoryLayoutParams);
            // The final 0 selects the listener's branch, and the row's key is passed so a click
            // knows which reason was picked.
            categoryView.setOnClickListener(new DispatchingClickListener(this, inflater, key, 0));
            llOptions.addView(categoryView);
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_general_category_bottom_sheet_, container, false);
        tvTitle = v.findViewById(R.id.tvTitle);
        llOptions = v.findViewById(R.id.llOptions);
        nsvGeneralCategoryList = v.findViewById(R.id.nsvGeneralCategoryList);
        populateCategories(inflater);

        return v;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Cleared before the superclass runs, so the next show call on any instance goes through.
        isShown = false;
        super.onDismiss(dialog);
    }
}
