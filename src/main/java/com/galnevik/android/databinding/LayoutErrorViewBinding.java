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

/** Views of layout_error_view, the error state that a screen includes; llRetry takes the retry tap. */
public final class LayoutErrorViewBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout llRetry;
    @NonNull
    public final TextView tvErrorMessage;
    @NonNull
    public final TextView tvRetry;

    private LayoutErrorViewBinding(@NonNull LinearLayout root, @NonNull LinearLayout llRetry, @NonNull TextView tvErrorMessage, @NonNull TextView tvRetry) {
        this.root = root;
        this.llRetry = llRetry;
        this.tvErrorMessage = tvErrorMessage;
        this.tvRetry = tvRetry;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_error_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutErrorViewBinding bind(@NonNull View rootView) {
        LinearLayout llRetry = (LinearLayout) required(rootView, R.id.llRetry);
        TextView tvErrorMessage = (TextView) required(rootView, R.id.tvErrorMessage);
        TextView tvRetry = (TextView) required(rootView, R.id.tvRetry);
        return new LayoutErrorViewBinding((LinearLayout) rootView, llRetry, tvErrorMessage, tvRetry);
    }
}
