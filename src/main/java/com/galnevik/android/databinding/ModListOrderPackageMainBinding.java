package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import com.galnevik.android.R;

/** Views of mod_list_order_package_main, one order row of the orders list. */
public final class ModListOrderPackageMainBinding {

    @NonNull
    public final CardView root;
    @NonNull
    public final TextView tvOrderNumber;
    @NonNull
    public final TextView tvOrderDate;
    @NonNull
    public final TextView tvOrderProducts;
    @NonNull
    public final TextView tvOrderTotal;
    @NonNull
    public final TextView tvCopyOrderNumber;

    private ModListOrderPackageMainBinding(@NonNull CardView root, @NonNull TextView tvOrderNumber, @NonNull TextView tvOrderDate, @NonNull TextView tvOrderProducts, @NonNull TextView tvOrderTotal, @NonNull TextView tvCopyOrderNumber) {
        this.root = root;
        this.tvOrderNumber = tvOrderNumber;
        this.tvOrderDate = tvOrderDate;
        this.tvOrderProducts = tvOrderProducts;
        this.tvOrderTotal = tvOrderTotal;
        this.tvCopyOrderNumber = tvCopyOrderNumber;
    }

    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static ModListOrderPackageMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mod_list_order_package_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModListOrderPackageMainBinding bind(@NonNull View rootView) {
        TextView tvOrderNumber = (TextView) required(rootView, R.id.tvOrderNumber);
        TextView tvOrderDate = (TextView) required(rootView, R.id.tvOrderDate);
        TextView tvOrderProducts = (TextView) required(rootView, R.id.tvOrderProducts);
        TextView tvOrderTotal = (TextView) required(rootView, R.id.tvOrderTotal);
        TextView tvCopyOrderNumber = (TextView) required(rootView, R.id.tvCopyOrderNumber);
        return new ModListOrderPackageMainBinding((CardView) rootView, tvOrderNumber, tvOrderDate, tvOrderProducts, tvOrderTotal, tvCopyOrderNumber);
    }
}
