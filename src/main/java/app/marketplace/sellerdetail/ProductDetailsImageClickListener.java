/*
 * Handles clicks on product detail images. Each click logs a Firebase Analytics event carrying the
 * image position, then opens the fragment's image gallery at that position. The kind fixed at
 * construction only chooses the event name: 0 gives "click_image_pdp" and any other value gives
 * "click_image_button_pdp", while the gallery call is the same in both cases.
 */
package app.marketplace.sellerdetail;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galnevik.android.fragments.categories.ProductDetailsFragment;

public final class ProductDetailsImageClickListener implements View.OnClickListener {
    public final int position;
    public final ProductDetailsFragment fragment;
    public final int kind;

    public ProductDetailsImageClickListener(ProductDetailsFragment fragment, int pos, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.position = pos;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ProductDetailsFragment fragment = this.fragment;

                Bundle bundle = new Bundle();
                // The position is sent as text under "image"; for example, position 2 is sent as
                // "2".
                bundle.putString("image", Integer.toString(position));

                // requireContext throws if the fragment is not attached, in which case the gallery
                // is not opened.
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("click_image_pdp", bundle);
                fragment.openImageGallery(position);
                break;
            }
            default: {

                ProductDetailsFragment fragment = this.fragment;

                Bundle bundle = new Bundle();
                bundle.putString("image", Integer.toString(position));

                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("click_image_button_pdp", bundle);
                fragment.openImageGallery(position);
                break;
            }
        }
    }
}
