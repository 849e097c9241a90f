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

/** Views of item_returns_go_back, the button back to the previous step. */
public final class ItemReturnsGoBackBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button button;

    private ItemReturnsGoBackBinding(@NonNull LinearLayout root, @NonNull Button button) {
        this.root = root;
        this.button = button;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemReturnsGoBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReturnsGoBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_returns_go_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReturnsGoBackBinding bind(@NonNull View rootView) {
        Button button = (Button) required(rootView, R.id.button);
        return new ItemReturnsGoBackBinding((LinearLayout) rootView, button);
    }
}
