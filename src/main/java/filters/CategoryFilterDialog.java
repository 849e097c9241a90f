package filters;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.galnevik.android.model.entities.CategoryModel2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Category filter of a listing: shows the children of the listing's category; picking one keeps
 * its slug in selectedSlug.
 */
public class CategoryFilterDialog extends AppCompatDialogFragment {
    public String searchCategoryQuery;
    public String brandName;
    public Integer listingType;
    public CategoryModel2 category;
    public String selectedSlug;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<CategoryModel2> children = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        if (category != null && category.getChildren() != null) {
            for (Map.Entry<String, CategoryModel2> entry : category.getChildren().entrySet()) {
                children.add(entry.getValue());
                names.add(entry.getValue().getName());
            }
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(category != null ? category.getName() : null)
                .setItems(names.toArray(new String[0]), (dialog, which) -> {
                    selectedSlug = children.get(which).getSlug();
                    dismiss();
                })
                .create();
    }
}
