package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Views of mod_input_return_item, the comment field of a return line. */
public final class ModInputReturnItemBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final EditText editText;

    private ModInputReturnItemBinding(@NonNull LinearLayout root, @NonNull EditText editText) {
        this.root = root;
        this.editText = editText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModInputReturnItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModInputReturnItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mod_input_return_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModInputReturnItemBinding bind(@NonNull View rootView) {
        EditText editText = (EditText) required(rootView, R.id.editText);
        return new ModInputReturnItemBinding((LinearLayout) rootView, editText);
    }
}
