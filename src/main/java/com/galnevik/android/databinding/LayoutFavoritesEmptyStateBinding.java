package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;
import android.widget.Button;
import android.widget.LinearLayout;

/** Views of layout_favorites_empty_state, the empty state of the favorites screens with its action button. */
public final class LayoutFavoritesEmptyStateBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button actionButton;

    private LayoutFavoritesEmptyStateBinding(@NonNull LinearLayout root, @NonNull Button actionButton) {
        this.root = root;
        this.actionButton = actionButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutFavoritesEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFavoritesEmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_favorites_empty_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFavoritesEmptyStateBinding bind(@NonNull View rootView) {
        Button actionButton = (Button) required(rootView, R.id.btnCreateCollection);
        return new LayoutFavoritesEmptyStateBinding((LinearLayout) rootView, actionButton);
    }
}
