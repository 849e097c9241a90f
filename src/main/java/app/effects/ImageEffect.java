package app.effects;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes a loaded image zoomable: pinching scales the image view between its own size and three
 * times that, and lifting the fingers keeps the scale. The
 * listener lives on the view, so the object needs no other reference.
 */
public final class ImageEffect implements View.OnTouchListener {
    private static final float MAX_SCALE = 3f;
    private final ImageView imageView;
    private final ScaleGestureDetector detector;
    private float scale = 1f;

    @SuppressLint("ClickableViewAccessibility")
    public ImageEffect(ImageView imageView) {
        this.imageView = imageView;
        this.detector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                ImageEffect.this.imageView.setScaleX(scale);
                ImageEffect.this.imageView.setScaleY(scale);
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        return event.getPointerCount() > 1 || scale > 1f;
    }
}
