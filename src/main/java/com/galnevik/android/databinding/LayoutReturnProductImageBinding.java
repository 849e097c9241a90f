package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** Views of layout_return_product_image, the product picture of a return row. */
public final class LayoutReturnProductImageBinding {

    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ImageView image;

    private LayoutReturnProductImageBinding(@NonNull FrameLayout root, @NonNull ImageView image) {
        this.root = root;
        this.image = image;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutReturnProductImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReturnProductImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_return_product_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutReturnProductImageBinding bind(@NonNull View rootView) {
        ImageView image = (ImageView) required(rootView, R.id.image);
        return new LayoutReturnProductImageBinding((FrameLayout) rootView, image);
    }
}
