package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;

/** Views of mod_card_product_review, one row of the reviews list. */
public final class ModCardProductReviewBinding {

    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ReviewCardBinding reviewCard;

    private ModCardProductReviewBinding(@NonNull FrameLayout root, @NonNull ReviewCardBinding reviewCard) {
        this.root = root;
        this.reviewCard = reviewCard;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModCardProductReviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ModCardProductReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mod_card_product_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModCardProductReviewBinding bind(@NonNull View rootView) {
        ReviewCardBinding reviewCard = ReviewCardBinding.bind(required(rootView, R.id.reviewCard));
        return new ModCardProductReviewBinding((FrameLayout) rootView, reviewCard);
    }
}
