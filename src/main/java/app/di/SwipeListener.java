package app.di;

/**
 * Told by a swipe-reveal row when a swipe starts, ends, and when it is swiped far enough to ask for
 * a refund.
 */
public interface SwipeListener {
    void onSwipeStart();

    void onSwipeEnd();

    void onSwipeRefund();
}
