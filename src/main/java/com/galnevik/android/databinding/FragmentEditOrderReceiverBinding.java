package com.galnevik.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

/** Views of fragment_edit_order_receiver, the order receiver screen: who receives, the receiver form, the loading animation. */
public final class FragmentEditOrderReceiverBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final Button btnModify;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout formContainer;
    @NonNull
    public final ImageView ivAddress;
    @NonNull
    public final LottieAnimationView loading;
    @NonNull
    public final LinearLayout orderReceiverOptionContainer;
    @NonNull
    public final RadioButton rbMe;
    @NonNull
    public final RadioButton rbOther;
    @NonNull
    public final RadioGroup rgWho;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView tvAddress;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOtherHint;
    @NonNull
    public final TextView tvWhoReceive;

    public FragmentEditOrderReceiverBinding(@NonNull LinearLayout root, @NonNull Button btnModify, @NonNull Button btnSave, @NonNull ConstraintLayout container, @NonNull View divider, @NonNull LinearLayout formContainer, @NonNull ImageView ivAddress, @NonNull LottieAnimationView loading, @NonNull LinearLayout orderReceiverOptionContainer, @NonNull RadioButton rbMe, @NonNull RadioButton rbOther, @NonNull RadioGroup rgWho, @NonNull MaterialToolbar toolbar, @NonNull TextView tvAddress, @NonNull TextView tvName, @NonNull TextView tvOtherHint, @NonNull TextView tvWhoReceive) {
        this.root = root;
        this.btnModify = btnModify;
        this.btnSave = btnSave;
        this.container = container;
        this.divider = divider;
        this.formContainer = formContainer;
        this.ivAddress = ivAddress;
        this.loading = loading;
        this.orderReceiverOptionContainer = orderReceiverOptionContainer;
        this.rbMe = rbMe;
        this.rbOther = rbOther;
        this.rgWho = rgWho;
        this.toolbar = toolbar;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvOtherHint = tvOtherHint;
        this.tvWhoReceive = tvWhoReceive;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
