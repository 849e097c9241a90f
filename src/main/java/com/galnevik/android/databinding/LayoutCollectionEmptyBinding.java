package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** Views of layout_collection_empty, the picture shown for a collection with no products. */
public final class LayoutCollectionEmptyBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView emptyImage;

    private LayoutCollectionEmptyBinding(@NonNull LinearLayout root, @NonNull ImageView emptyImage) {
        this.root = root;
        this.emptyImage = emptyImage;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_collection_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCollectionEmptyBinding bind(@NonNull View rootView) {
        ImageView emptyImage = (ImageView) required(rootView, R.id.emptyImage);
        return new LayoutCollectionEmptyBinding((LinearLayout) rootView, emptyImage);
    }
}
