package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.galnevik.android.R;

/** Views of the orders list's empty state (layoutEmpty in fragment_my_orders). */
public final class LayoutOrdersEmptyBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView ivEmptyOrders;
    @NonNull
    public final TextView tvEmptyOrdersTitle;
    @NonNull
    public final TextView tvEmptyOrdersDescription;

    private LayoutOrdersEmptyBinding(@NonNull LinearLayout root, @NonNull ImageView ivEmptyOrders,
            @NonNull TextView tvEmptyOrdersTitle, @NonNull TextView tvEmptyOrdersDescription) {
        this.root = root;
        this.ivEmptyOrders = ivEmptyOrders;
        this.tvEmptyOrdersTitle = tvEmptyOrdersTitle;
        this.tvEmptyOrdersDescription = tvEmptyOrdersDescription;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutOrdersEmptyBinding bind(@NonNull View rootView) {
        ImageView ivEmptyOrders = (ImageView) required(rootView, R.id.ivEmptyOrders);
        TextView tvEmptyOrdersTitle = (TextView) required(rootView, R.id.tvEmptyOrdersTitle);
        TextView tvEmptyOrdersDescription = (TextView) required(rootView, R.id.tvEmptyOrdersDescription);
        return new LayoutOrdersEmptyBinding((LinearLayout) rootView, ivEmptyOrders, tvEmptyOrdersTitle, tvEmptyOrdersDescription);
    }
}
