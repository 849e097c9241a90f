package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;
import android.widget.LinearLayout;

/** Views of item_returns_success, the returned lines once the return is requested. */
public final class ItemReturnsSuccessBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout content;

    private ItemReturnsSuccessBinding(@NonNull LinearLayout root, @NonNull LinearLayout content) {
        this.root = root;
        this.content = content;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemReturnsSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReturnsSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_returns_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReturnsSuccessBinding bind(@NonNull View rootView) {
        LinearLayout content = (LinearLayout) required(rootView, R.id.content);
        return new ItemReturnsSuccessBinding((LinearLayout) rootView, content);
    }
}
