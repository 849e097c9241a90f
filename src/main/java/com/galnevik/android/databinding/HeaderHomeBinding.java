package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;

/** Views of the home header (cart icon and badge, search box), inside fragment_home. */
public final class HeaderHomeBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView ivCart;
    @NonNull
    public final TextView tvCart;
    @NonNull
    public final LinearLayout llSearchContainer;

    private HeaderHomeBinding(@NonNull LinearLayout root, @NonNull ImageView ivCart, @NonNull TextView tvCart, @NonNull LinearLayout llSearchContainer) {
        this.root = root;
        this.ivCart = ivCart;
        this.tvCart = tvCart;
        this.llSearchContainer = llSearchContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HeaderHomeBinding bind(@NonNull View rootView) {
        ImageView ivCart = (ImageView) required(rootView, R.id.ivCart);
        TextView tvCart = (TextView) required(rootView, R.id.tvCart);
        LinearLayout llSearchContainer = (LinearLayout) required(rootView, R.id.llSearchContainer);
        return new HeaderHomeBinding((LinearLayout) rootView, ivCart, tvCart, llSearchContainer);
    }
}
