package com.galnevik.android.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that the tutorial overlay draws over the screen; TutorialOverlay holds it and places
 * its highlighted buttons above it.
 */
public class OverlayWithHoleImageView extends AppCompatImageView {

    public OverlayWithHoleImageView(Context context) {
        super(context);
    }

    public OverlayWithHoleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverlayWithHoleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
