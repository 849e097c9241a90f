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
import com.airbnb.lottie.LottieAnimationView;
import com.galnevik.android.R;

/** Views of fragment_anim_dialog that AnimDialogFragment reads. */
public final class FragmentAnimDialogBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LottieAnimationView lavAnim;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final Button btnAccept;

    private FragmentAnimDialogBinding(@NonNull LinearLayout root, @NonNull ImageView ivClose, @NonNull LottieAnimationView lavAnim, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull Button btnAccept) {
        this.root = root;
        this.ivClose = ivClose;
        this.lavAnim = lavAnim;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.btnAccept = btnAccept;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentAnimDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAnimDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_anim_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAnimDialogBinding bind(@NonNull View rootView) {
        ImageView ivClose = (ImageView) required(rootView, R.id.ivClose);
        LottieAnimationView lavAnim = (LottieAnimationView) required(rootView, R.id.lavAnim);
        TextView tvTitle = (TextView) required(rootView, R.id.tvTitle);
        TextView tvDescription = (TextView) required(rootView, R.id.tvDescription);
        Button btnAccept = (Button) required(rootView, R.id.btnAccept);
        return new FragmentAnimDialogBinding((LinearLayout) rootView, ivClose, lavAnim, tvTitle, tvDescription, btnAccept);
    }
}
