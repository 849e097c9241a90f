/*
 * Handles a tap on an in-stock variant row. It records the selection in the list adapter and in
 * the product model's bottom-sheet adapter, shows the variant name on the product page, closes the
 * variant bottom sheet and refreshes product info and price. The host is cast to
 * ProductDetailsFragment, so the adapter must be created with that fragment as host. Afterwards,
 * if the fragment holds the id of a sticky button, that button is clicked again.
 */
package app.adapters2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;
import com.galnevik.android.fragments.categories.ProductDetailsFragment;
import com.galnevik.android.model.entities.ProductDetailPresenter;
import com.galnevik.android.model.entities.ProductSimpleModel;

import app.bottomsheet.BaseBottomSheetFragment;

public final class VariantHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final VariantAdapter adapter;
    public final TextView titleView;
    public final ImageView selectedIcon;

    public VariantHolder(VariantAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = (TextView) view.findViewById(R.id.tvItemVariantTitle);
        this.selectedIcon = (ImageView) view.findViewById(R.id.ivItemSelected);
        // Starts hidden; VariantAdapter's onBindViewHolder sets the real visibility.
        this.selectedIcon.setVisibility(View.INVISIBLE);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getLayoutPosition();
        ProductSimpleModel productSelectedModel = adapter.variants.get(position);
        // Rows with no stock do nothing, so the selection stays where it was.
        if (productSelectedModel.getStock() > 0) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            ProductDetailsFragment fragment = (ProductDetailsFragment) adapter.host;
            fragment.getProductDetailsModel().setVariantSelected();
            TextView variantTitleView = fragment.getVariationDetailText();
            // The name is read from the bottom-sheet adapter at the same position, so both lists
            // must hold the same variants in the same order.
            String variantName = fragment.getProductDetailsModel().getNdVariantsBottomSheetAdapter().getVariantName(position);
            variantTitleView.setText(variantName == null ? "" : variantName);
            BaseBottomSheetFragment bottomSheet = fragment.getVariantsListBottomSheetFragment();
            if (bottomSheet != null) {
                bottomSheet.dismiss();
            }
            ProductDetailPresenter productDetail = fragment.getProductDetailsModel();
            // The clicked variant itself becomes the first simple; the variants list leaves out
            // simples without a variation, so its positions need not match the product's simples.
            productDetail.setFirstSimple(productSelectedModel);
            VariantAdapter bottomSheetAdapter = fragment.getProductDetailsModel().getNdVariantsBottomSheetAdapter();
            // The bottom-sheet adapter may be a different instance from this one, so its selection
            // is set and redrawn separately.
            bottomSheetAdapter.selectedPosition = position;
            bottomSheetAdapter.notifyDataSetChanged();
            fragment.getProductDetailsModel().setVariantPosition(position);
            // Product info and price are refreshed after the first simple and the variant position
            // are stored, so they run with the new variant in place.
            fragment.bindProductInfo();
            fragment.updatePriceDisplay();
            // Re-trigger the sticky button whose id is stored in lastClickedButtonId
            int pendingActionId = fragment.getLastClickedButtonId();
            // -1 means no pending button; any id other than the three checked here is ignored.
            if (pendingActionId != -1) {
                if (pendingActionId != R.id.btnBuy) {
                    if (pendingActionId != R.id.btnClickAndBuy) {
                        if (pendingActionId == R.id.ivAddToCart) {
                            fragment.requireView().findViewById(R.id.stickyDoubleContainer).findViewById(R.id.ivAddToCart)
                                    .performClick();
                        }
                    } else {
                        fragment.requireView().findViewById(R.id.stickyDoubleContainer).findViewById(R.id.btnClickAndBuy)
                                .performClick();
                    }
                } else {
                    fragment.requireView().findViewById(R.id.stickyDoubleContainer).findViewById(R.id.btnBuy).performClick();
                }
            }
        }
    }
}
