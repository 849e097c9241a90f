package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.galnevik.android.R;

/** Views of fragment_returns, the customer's returns page: its toolbar and the steps list. */
public final class FragmentReturnsBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentReturnsBinding(@NonNull LinearLayout root, @NonNull Toolbar toolbar, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentReturnsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_returns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReturnsBinding bind(@NonNull View rootView) {
        Toolbar toolbar = (Toolbar) required(rootView, R.id.toolbar);
        RecyclerView recyclerView = (RecyclerView) required(rootView, R.id.recyclerView);
        return new FragmentReturnsBinding((LinearLayout) rootView, toolbar, recyclerView);
    }
}
