/*
 * Picasso load callback that handles the views around one image. The optional progress bar is
 * hidden whether the load succeeds or fails, and a successful load may wrap the view in an
 * ImageEffect. Modes 0 and 1 act alike; any other mode also sets the FIT_XY scale type on success.
 * The one-argument constructor uses mode 1, and both short constructors pass no progress bar and
 * no effect.
 */
package app.di;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.effects.ImageEffect;

import com.squareup.picasso.Callback;

public final class ImageLoadCallback implements Callback {
    /**
     * Only values other than 0 and 1 change the outcome, by adding FIT_XY after a successful load.
     */
    public final int mode;
    public final boolean applyEffect;
    public final ImageView imageView;
    public final ProgressBar progressBar;

    public ImageLoadCallback(boolean z, ImageView imageView, ProgressBar progressBar, int i) {
        this.mode = i;
        this.applyEffect = z;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    /**
     * For loads with no progress bar and no effect; the mode still picks the scale on success.
     */
    public ImageLoadCallback(ImageView imageView, int i) {
        this(false, imageView, null, i);
    }

    public ImageLoadCallback(ImageView imageView) {
        this(false, imageView, null, 1);
    }

    /**
     * Every mode behaves the same here: the error is logged and the progress bar, if any, is
     * hidden.
     */
    @Override
    public final void onError(Exception exc) {
        Log.w("ImageLoadCallback", "Image load failed", exc);
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
        switch (mode) {
            case 0: {
                exc.getLocalizedMessage();
                return;
            }
            case 1: {
                exc.getLocalizedMessage();
                return;
            }
            default: {
                exc.getLocalizedMessage();
                return;
            }
        }
    }

    @Override
    public final void onSuccess() {
        int i = this.mode;
        ImageView imageView = this.imageView;
        View view = this.progressBar;
        boolean z = this.applyEffect;
        switch (i) {
            case 0:
                if (z) {
                    // The new instance is not stored, so any effect comes from what the
                    // ImageEffect constructor does with the view.
                    new ImageEffect(imageView);
                }
                // The progress bar is hidden once the image has loaded.
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                return;
            case 1:
                if (z) {
                    new ImageEffect(imageView);
                }
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                return;
            default:
                if (z) {
                    new ImageEffect(imageView);
                }
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                // FIT_XY stretches the drawable to the view's bounds on both axes without keeping
                // its aspect ratio; mode 2, for example, ends here.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                return;
        }
    }
}
