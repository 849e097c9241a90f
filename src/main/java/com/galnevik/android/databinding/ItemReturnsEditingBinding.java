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

/** Views of item_returns_editing, the returns step being edited: its title, prompt and the rows added by hand. */
public final class ItemReturnsEditingBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView explanation;
    @NonNull
    public final LinearLayout llReturns;

    private ItemReturnsEditingBinding(@NonNull LinearLayout root, @NonNull TextView title, @NonNull TextView explanation, @NonNull LinearLayout llReturns) {
        this.root = root;
        this.title = title;
        this.explanation = explanation;
        this.llReturns = llReturns;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemReturnsEditingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReturnsEditingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_returns_editing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReturnsEditingBinding bind(@NonNull View rootView) {
        TextView title = (TextView) required(rootView, R.id.title);
        TextView explanation = (TextView) required(rootView, R.id.explanation);
        LinearLayout llReturns = (LinearLayout) required(rootView, R.id.llReturns);
        return new ItemReturnsEditingBinding((LinearLayout) rootView, title, explanation, llReturns);
    }
}
