package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;

/** Views of mod_modal_two_button, the two-button modal: title, description, image, close and the three buttons. */
public final class ModModalTwoButtonBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvModalTwoButtonsTitle;
    @NonNull
    public final TextView tvModalTwoButtonsDescription;
    @NonNull
    public final ImageView ivMainImage;
    @NonNull
    public final View ivClose;
    @NonNull
    public final Button btnModalTwoButtonsPositive;
    @NonNull
    public final Button btnModalTwoButtonsNegative;
    @NonNull
    public final Button btnModalTwoButtonsOutLine;

    private ModModalTwoButtonBinding(@NonNull LinearLayout root, @NonNull TextView tvModalTwoButtonsTitle, @NonNull TextView tvModalTwoButtonsDescription, @NonNull ImageView ivMainImage, @NonNull View ivClose, @NonNull Button btnModalTwoButtonsPositive, @NonNull Button btnModalTwoButtonsNegative, @NonNull Button btnModalTwoButtonsOutLine) {
        this.root = root;
        this.tvModalTwoButtonsTitle = tvModalTwoButtonsTitle;
        this.tvModalTwoButtonsDescription = tvModalTwoButtonsDescription;
        this.ivMainImage = ivMainImage;
        this.ivClose = ivClose;
        this.btnModalTwoButtonsPositive = btnModalTwoButtonsPositive;
        this.btnModalTwoButtonsNegative = btnModalTwoButtonsNegative;
        this.btnModalTwoButtonsOutLine = btnModalTwoButtonsOutLine;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModModalTwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModModalTwoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mod_modal_two_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModModalTwoButtonBinding bind(@NonNull View rootView) {
        TextView tvModalTwoButtonsTitle = (TextView) required(rootView, R.id.tvModalTwoButtonsTitle);
        TextView tvModalTwoButtonsDescription = (TextView) required(rootView, R.id.tvModalTwoButtonsDescription);
        ImageView ivMainImage = (ImageView) required(rootView, R.id.ivMainImage);
        View ivClose = required(rootView, R.id.ivClose);
        Button btnModalTwoButtonsPositive = (Button) required(rootView, R.id.btnModalTwoButtonsPositive);
        Button btnModalTwoButtonsNegative = (Button) required(rootView, R.id.btnModalTwoButtonsNegative);
        Button btnModalTwoButtonsOutLine = (Button) required(rootView, R.id.btnModalTwoButtonsOutLine);
        return new ModModalTwoButtonBinding((LinearLayout) rootView, tvModalTwoButtonsTitle, tvModalTwoButtonsDescription, ivMainImage, ivClose, btnModalTwoButtonsPositive, btnModalTwoButtonsNegative, btnModalTwoButtonsOutLine);
    }
}
