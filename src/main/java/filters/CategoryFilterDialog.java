package filters;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.galnevik.android.model.entities.CategoryNode;
import com.galnevik.android.views.BaseActivity;

import app.ui.enums.ScreenName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Category filter of a listing: shows the children of the listing's category; picking one opens
 * the listing of that category, keeping the listing's type, brand and search query (a plain
 * category listing, type 3, when no type is given).
 */
public class CategoryFilterDialog extends AppCompatDialogFragment {
    public String searchCategoryQuery;
    public String brandName;
    public Integer listingType;
    public CategoryNode category;
    public String selectedSlug;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<CategoryNode> children = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        if (category != null && category.getChildren() != null) {
            for (Map.Entry<String, CategoryNode> entry : category.getChildren().entrySet()) {
                children.add(entry.getValue());
                names.add(entry.getValue().getName());
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(category != null ? category.getName() : null)
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    selectedSlug = children.get(which).getSlug();
                    Bundle result = new Bundle();
                    result.putInt("listingType", listingType != null ? listingType : 3);
                    result.putString("slug", selectedSlug);
                    result.putString("selectedSlug", selectedSlug);
                    result.putString("brandName", brandName);
                    result.putString("searchCategory", searchCategoryQuery);
                    if (getActivity() instanceof BaseActivity) {
                        ((BaseActivity) getActivity()).navigateTo(result, ScreenName.GENERAL_LANDING_PAGE);
                    }
                    dismiss();
                })
                .create();
    }
}
