/*
 * Builds one review-entry row by inflating the product review layout into a coordinator layout and
 * keeping references to its child views. The constructor looks each child up once, and the getters
 * hand those same view objects to callers that populate or read them.
 */
package app.di;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.galnevik.android.R;
import com.galnevik.android.objects.CustomRatingBar;

public final class ProductReviewRow extends CoordinatorLayout {
    public TextView productReviewTitle;
    public ImageView mainImage;
    public TextInputLayout reviewTitleInput;
    public CustomRatingBar productRating;
    public TextView productName;
    public TextInputLayout reviewContainer;
    public View divider;

    public ProductReviewRow(Context context) {
        // Only a Context constructor exists and it passes null attributes, so the row is built in
        // code.
        super(context, null);
        // Inflating with this as root attaches the layout's views here, which must happen before
        // the lookups below or they return null.
        inflate(getContext(), R.layout.item_product_review, this);
        this.productReviewTitle = (TextView) findViewById(R.id.tvProductReviewTitle);
        this.productName = (TextView) findViewById(R.id.tvProductName);
        this.mainImage = (ImageView) findViewById(R.id.ivMainImage);
        this.productRating = (CustomRatingBar) findViewById(R.id.rbProductRating);
        this.reviewContainer = (TextInputLayout) findViewById(R.id.tilProductReviewContainer);
        this.reviewTitleInput = (TextInputLayout) findViewById(R.id.tilProductReviewTitle);
        this.divider = findViewById(R.id.vDivider);

    }

    /**
     * Each getter returns the field set in the constructor, which is null if the layout lacks that
     * id.
     */
    public ImageView getIvMainImage() {
        return this.mainImage;
    }

    public CustomRatingBar getRbProductRating() {
        return this.productRating;
    }

    public TextInputLayout getTilProductReviewContainer() {
        return this.reviewContainer;
    }

    public TextInputLayout getTilProductReviewTitle() {
        return this.reviewTitleInput;
    }

    public TextView getTvProductName() {
        return this.productName;
    }

    public TextView getTvProductReviewTitle() {
        return this.productReviewTitle;
    }

    public View getvDivider() {
        return this.divider;
    }
}
