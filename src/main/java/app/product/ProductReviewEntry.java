/*
 * Pairs a product slug with a ReviewDraft. The slug getter substitutes an empty string for null,
 * while the draft is returned as given and may be null.
 */
package app.product;

public final class ProductReviewEntry {
    private static final String TAG = "l";

    private String slug;
    private ReviewDraft nd_productReviewModel;

	public ProductReviewEntry(String slug, ReviewDraft productReviewModel) {
		this.slug = slug;
		this.nd_productReviewModel = productReviewModel;
	}

    public ReviewDraft getNd_productReviewModel() {
        return nd_productReviewModel;
	}

    public String getSlug() {
        return slug == null ? "" : slug;
    }
}
