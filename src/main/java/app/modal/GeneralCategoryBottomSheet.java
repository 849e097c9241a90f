/*
 * Bottom sheet that lists tappable text rows in one of two modes. When showCategories is true it
 * lists categories under categoryTitle; when false it lists reasons under reasonsTitle. The caller
 * sets the mode, titles and lists before the view is built, because rows are created only in
 * onCreateView. Each row gets an IndexedClickListener holding its position and mode (0 for
 * categories, 1 for reasons); that listener writes the choice into the static listener. The static
 * isShown flag blocks a second show until the sheet is dismissed.
 */
package app.modal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galnevik.android.R;
import com.galnevik.android.model.customer.ReasonCategory;
import com.galnevik.android.model.customer.ReasonDetail;

import app.bottomsheet.BaseBottomSheetFragment;
import app.bottomsheet.BaseDialog;
import app.bottomsheet.ModalHelper;
import callbacks.ContactUsCallback;

import java.util.ArrayList;
import java.util.List;

public class GeneralCategoryBottomSheet extends BaseBottomSheetFragment {

    public TextView headerView;
    public LinearLayout optionsContainer;
    public View itemView;
    public TextView categoryNameView;
    /**
     * Header texts; categoryTitle is used in category mode and reasonsTitle in reason mode.
     */
    public String reasonsTitle = "", categoryTitle = "";
    public List<ReasonCategory> reasons = new ArrayList<>();
    public List<ReasonDetail> categories = new ArrayList<>();
    /**
     * Selects which list onCreateView renders; the default true means category mode.
     */
    public boolean showCategories = true;
    public ConstraintLayout.LayoutParams itemLayoutParams;
    /**
     * Null until the dialog is shown and BottomSheetShowListener kind 0 assigns it.
     */
    public BottomSheetBehavior sheetBehavior;
    public NestedScrollView scrollView;

    /**
     * Static, so it is shared by every instance: while any sheet of this class is showing, show
     * calls on all instances are ignored.
     */
    public static boolean isShown = false;

    public final ModalHelper sheetCallback = new ModalHelper(2, this);

    /**
     * IndexedClickListener casts this to ContactUsFragment, so it must hold one before any row is
     * clicked.
     */
    public static ContactUsCallback listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BaseDialog dialog = (BaseDialog) super.onCreateDialog(savedInstanceState);
        // Kind 0 selects the GeneralCategoryBottomSheet branch, which fills sheetBehavior and adds
        // sheetCallback.
        dialog.setOnShowListener(new BottomSheetShowListener(this, 0));
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_general_category_bottom_sheet_, container, false);

        headerView = v.findViewById(R.id.tvTitle);
        optionsContainer = v.findViewById(R.id.llOptions);
        scrollView = v.findViewById(R.id.nsvGeneralCategoryList);

        if (showCategories) {
            headerView.setText(categoryTitle);

            optionsContainer.removeAllViews();
            // Scrolls so the list starts at the top of the options container.
            scrollView.scrollTo(0, (int) optionsContainer.getY());

            if (categories != null) {
                for (int i = 0; i < categories.size(); i++) {
                    // The row is inflated with no parent, so explicit layout params with the
                    // list_problem_reasons height are set before adding it.
                    itemView = inflater.inflate(R.layout.item_general_category, null);
                    categoryNameView = itemView.findViewById(R.id.tvCategoryName);
                    categoryNameView.setText(categories.get(i).getDisplay());
                    categoryNameView.setGravity(Gravity.CENTER_VERTICAL);
                    itemLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                    itemLayoutParams.height = (int) getActivity().getResources().getDimension(R.dimen.list_problem_reasons);
                    itemView.setLayoutParams(itemLayoutParams);
                    // Mode 0 makes the click handler read categories.get(i); position i must still
                    // be valid when the row is tapped.
                    itemView.setOnClickListener(new IndexedClickListener(this, i, 0));
                    optionsContainer.addView(itemView);
                }
            }
        } else {
            headerView.setText(reasonsTitle);

            optionsContainer.removeAllViews();
            scrollView.scrollTo(0, (int) optionsContainer.getY());

            for (int i = 0; i < reasons.size(); i++) {
                itemView = inflater.inflate(R.layout.item_general_category, null);
                categoryNameView = itemView.findViewById(R.id.tvCategoryName);
                categoryNameView.setText(reasons.get(i).getDisplay());
                categoryNameView.setGravity(Gravity.CENTER_VERTICAL);
                itemLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                itemLayoutParams.height = (int) getActivity().getResources().getDimension(R.dimen.list_problem_reasons);
                itemView.setLayoutParams(itemLayoutParams);
                // Mode 1 makes the click handler read reasons.get(i) and load that reason's child
                // list.
                itemView.setOnClickListener(new IndexedClickListener(this, i, 1));
                optionsContainer.addView(itemView);
            }
        }

        return v;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Cleared before super.onDismiss so that the sheet can be shown again.
        isShown = false;
        super.onDismiss(dialog);
    }

    // shows the sheet only when it is not already on screen
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        if (isShown) {
            return;
        }
        // isShown is set only after super.show returns, so an exception thrown there leaves the
        // flag false.
        super.show(fragmentManager, tag);
        isShown = true;
    }

}
