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
import android.widget.TextView;

/** Views of item_return_product, one order line in the returns form. */
public final class ItemReturnProductBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LayoutReturnProductImageBinding imageLayout;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView chkSelectItem;

    private ItemReturnProductBinding(@NonNull LinearLayout root, @NonNull LayoutReturnProductImageBinding imageLayout, @NonNull TextView status, @NonNull TextView name, @NonNull ImageView chkSelectItem) {
        this.root = root;
        this.imageLayout = imageLayout;
        this.status = status;
        this.name = name;
        this.chkSelectItem = chkSelectItem;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemReturnProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReturnProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_return_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReturnProductBinding bind(@NonNull View rootView) {
        LayoutReturnProductImageBinding imageLayout = LayoutReturnProductImageBinding.bind(required(rootView, R.id.imageLayout));
        TextView status = (TextView) required(rootView, R.id.status);
        TextView name = (TextView) required(rootView, R.id.name);
        ImageView chkSelectItem = (ImageView) required(rootView, R.id.chkSelectItem);
        return new ItemReturnProductBinding((LinearLayout) rootView, imageLayout, status, name, chkSelectItem);
    }
}
