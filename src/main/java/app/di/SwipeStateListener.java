/*
 * Receives SwipeRevealCallback's slide, open and close notifications during drags.
 */
package app.di;

public interface SwipeStateListener {
    void onSlide();

    void onOpened();

    void onClosed();
}
