package reviewsdi;

/**
 * Marker type that the fragment component is cast to before SuccessReviewFragment is injected.
 */
public interface SuccessReviewFragment_GeneratedInjector {}
