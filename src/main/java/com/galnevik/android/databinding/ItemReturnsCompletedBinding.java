package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of item_returns_completed, a returns step already done. */
public final class ItemReturnsCompletedBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView title;

    private ItemReturnsCompletedBinding(@NonNull LinearLayout root, @NonNull TextView title) {
        this.root = root;
        this.title = title;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemReturnsCompletedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReturnsCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_returns_completed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReturnsCompletedBinding bind(@NonNull View rootView) {
        TextView title = (TextView) required(rootView, R.id.title);
        return new ItemReturnsCompletedBinding((LinearLayout) rootView, title);
    }
}
