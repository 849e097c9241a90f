package app.di;

import com.google.android.material.snackbar.Snackbar;

/**
 * The callback that AppUtils adds to its timed snackbars once they are shown (kind 0: the
 * general snackbar, 1: the warning one); the timer bar runs on its own animator, so nothing is
 * left to do when the snackbar goes.
 */
public final class SnackbarTimerCallback extends Snackbar.Callback {
    public final int kind;

    public SnackbarTimerCallback(int kind) {
        this.kind = kind;
    }
}
