/*
 * Lists the categories for one menu level: a leading block of fixed entries, followed by the
 * children of a parent category node. keys holds the fixed entries' keys first and then the
 * children's keys in the TreeMap's sorted order, so one position index serves both parts.
 * onBindViewHolder picks the source by comparing the position with the fixed entries' count, binds
 * the row through bindCategory or the holder's bindRow, and finally sets a text style. The current
 * category, when it has no children, is drawn as a leaf with a check mark and returns early.
 */
package app.adapters2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.categories.CategoryListener;

import com.galnevik.android.R;
import com.galnevik.android.model.category.CategoryEntry;
import com.galnevik.android.model.entities.CategoryNode;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final List<CategoryEntry> categoryItems;
    public final ArrayList<String> keys = new ArrayList<>();
    public final TreeMap<String, CategoryNode> childrenByKey;
    public final CategoryClickListener clickListener;
    public final CategoryListener categoryListener;
    public Context context;
    public boolean expanded = false;

    public CategoryAdapter(CategoryNode categoryModel, ArrayList<CategoryEntry> categoryFirstItems, CategoryClickListener clickListener, CategoryListener categoryListener) {
        this.clickListener = clickListener;
        this.categoryListener = categoryListener;
        this.categoryItems = categoryFirstItems;
        childrenByKey = categoryModel.getChildren();

        // The fixed entries' keys take the first indexes of keys, matching the rows bound from
        // categoryItems.
        for (int i = 0; i < categoryFirstItems.size(); i++) {
            keys.add(categoryFirstItems.get(i).getKeyCategory());
        }

        keys.addAll(childrenByKey.keySet());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.mod_list_subcategory_item, parent, false);
        return new CategoryViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // Positions below the fixed count read from categoryItems; the rest look up keys. With 2
        // fixed entries and 3 children, position 3 reads keys.get(3), the second child key, and
        // fetches its node from childrenByKey.
        if (categoryItems != null && position < categoryItems.size()) {
            CategoryNode categoryModel = categoryItems.get(position).getCategoryModel();
            bindCategory(categoryModel, viewHolder, true);
        } else {
            String key = keys.get(position);
            CategoryNode categoryModel = childrenByKey.get(key);
            // A key with no node in childrenByKey leaves the holder as it was, apart from the
            // style set at the end.
            if (categoryModel != null) {
                if (categoryModel.isCurrent()) {
                    if (categoryModel.getChildren().isEmpty()) {
                        viewHolder.titleView.setText(categoryModel.getName());
                        // The style set here is kept, as this row returns before the appearance
                        // applied at the end of onBindViewHolder.
                        viewHolder.titleView.setTextAppearance(context, expanded ? R.style.WhiteTextViewBoldLarge : R.style.WhiteTextView);
                        Drawable image = context.getResources().getDrawable(R.drawable.nd_ic_ok_white_32);
                        viewHolder.iconView.setImageDrawable(image);
                        viewHolder.iconView.setVisibility(expanded ? View.VISIBLE : View.GONE);
                        viewHolder.arrowView.setVisibility(View.INVISIBLE);
                        return;

                    } else {
                        // A current category with children is bound directly with bindRow, passing
                        // false for expanded and true for the menu flag.
                        viewHolder.bindRow(categoryModel.getName(), false, true);
                    }
                } else {
                    bindCategory(categoryModel, viewHolder, false);
                }
            }
        }

        // The last fixed entry gets the large bold style and every other row plain bold; with 2
        // fixed entries, position 1 is the large one.
        boolean sameItem = position == (categoryItems.size() - 1);
        int theme = sameItem ? R.style.WhiteTextViewBoldLarge : R.style.WhiteTextViewBold;
        viewHolder.titleView.setTextAppearance(context, theme);
    }

    /**
     * The holder's title is set only when model is not null, and bindRow receives an empty name
     * for a null model.
     */
    public static void bindCategory(CategoryNode model, CategoryViewHolder holder, boolean expanded) {

        boolean menu = false;

        if (model != null) {
            holder.titleView.setText(model.getName());

            if (model.getChildren() != null && model.getChildren().size() > 0) {
                menu = true;
            }
        }
        holder.bindRow(model != null ? model.getName() : "", expanded, menu);
    }


    @Override
    public int getItemCount() {
        // Matches keys.size(), since keys was filled from the same two sources in the constructor.
        return childrenByKey.size() + (categoryItems == null ? 0 : categoryItems.size());
    }
}
