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

/** Views of item_return_option, the chosen reason or action of a return line. */
public final class ItemReturnOptionBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvOption;

    private ItemReturnOptionBinding(@NonNull LinearLayout root, @NonNull TextView tvOption) {
        this.root = root;
        this.tvOption = tvOption;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemReturnOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReturnOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_return_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReturnOptionBinding bind(@NonNull View rootView) {
        TextView tvOption = (TextView) required(rootView, R.id.tvOption);
        return new ItemReturnOptionBinding((LinearLayout) rootView, tvOption);
    }
}
