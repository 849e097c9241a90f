package app.contracts;

/**
 * The order review sheet as its rows and the review requests see it: it takes the result of
 * loading the order's review and of sending it (an error message, and whether it succeeded).
 */
public interface ReviewContract {
    void onReviewRequestResult(String errorMessage, boolean data);

    void onReviewSubmitResult(String errorMessage, boolean data);
}
