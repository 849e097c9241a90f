package com.google.android.gms.internal.ads;

/**
 * The product review form's view binding (fragment_review_product): the root and the fifteen views
 * below it, in the order the form's screen looks them up (send button, summary, snackbar container,
 * containers, card, images, rating bar, scroll view, comment and title inputs, toolbar, header
 * title, product name).
 */
public final class FragmentReviewProductBinding {
    public final Object root;
    public final Object btnSendProductReview;
    public final Object clReviewSummary;
    public final Object clSnackContainer;
    public final Object containerProductReview;
    public final Object ctlContainerProductReview;
    public final Object cvProductReview;
    public final Object imageView;
    public final Object ivProductImage;
    public final Object rating;
    public final Object svContainer;
    public final Object tilReviewComment;
    public final Object tilTitleReview;
    public final Object toolbar;
    public final Object tvHeaderTitle;
    public final Object tvProductName;

    public FragmentReviewProductBinding(Object root, Object btnSendProductReview,
            Object clReviewSummary, Object clSnackContainer, Object containerProductReview,
            Object ctlContainerProductReview, Object cvProductReview, Object imageView,
            Object ivProductImage, Object rating, Object svContainer, Object tilReviewComment,
            Object tilTitleReview, Object toolbar, Object tvHeaderTitle, Object tvProductName) {
        this.root = root;
        this.btnSendProductReview = btnSendProductReview;
        this.clReviewSummary = clReviewSummary;
        this.clSnackContainer = clSnackContainer;
        this.containerProductReview = containerProductReview;
        this.ctlContainerProductReview = ctlContainerProductReview;
        this.cvProductReview = cvProductReview;
        this.imageView = imageView;
        this.ivProductImage = ivProductImage;
        this.rating = rating;
        this.svContainer = svContainer;
        this.tilReviewComment = tilReviewComment;
        this.tilTitleReview = tilTitleReview;
        this.toolbar = toolbar;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvProductName = tvProductName;
    }
}
