package scroll;

import androidx.core.widget.NestedScrollView;

import callbacks.VoidListener;

/**
 * Scroll listener of a paged list in a NestedScrollView: when the view reaches the bottom of its
 * content it asks its listener (onCompleted) for the next page.
 */
public final class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final int id;
    public final VoidListener listener;

    public ScrollChangeListener(int id, VoidListener listener) {
        this.id = id;
        this.listener = listener;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (view.getChildAt(0) != null
                && scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
            listener.onCompleted();
        }
    }
}
