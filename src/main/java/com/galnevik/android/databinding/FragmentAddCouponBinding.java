package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.galnevik.android.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

/** Views of fragment_add_coupon that AddCouponFragment reads. */
public final class FragmentAddCouponBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final LottieAnimationView loading;
    @NonNull
    public final NestedScrollView nsvContainer;
    @NonNull
    public final TextInputEditText etCoupon;
    @NonNull
    public final Button btnApply;
    @NonNull
    public final RecyclerView rvCoupons;
    @NonNull
    public final Group groupList;
    @NonNull
    public final Group groupEmpty;

    private FragmentAddCouponBinding(@NonNull LinearLayout root, @NonNull MaterialToolbar toolbar, @NonNull LottieAnimationView loading, @NonNull NestedScrollView nsvContainer, @NonNull TextInputEditText etCoupon, @NonNull Button btnApply, @NonNull RecyclerView rvCoupons, @NonNull Group groupList, @NonNull Group groupEmpty) {
        this.root = root;
        this.toolbar = toolbar;
        this.loading = loading;
        this.nsvContainer = nsvContainer;
        this.etCoupon = etCoupon;
        this.btnApply = btnApply;
        this.rvCoupons = rvCoupons;
        this.groupList = groupList;
        this.groupEmpty = groupEmpty;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentAddCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAddCouponBinding bind(@NonNull View rootView) {
        MaterialToolbar toolbar = (MaterialToolbar) required(rootView, R.id.toolbar);
        LottieAnimationView loading = (LottieAnimationView) required(rootView, R.id.loading);
        NestedScrollView nsvContainer = (NestedScrollView) required(rootView, R.id.nsvContainer);
        TextInputEditText etCoupon = (TextInputEditText) required(rootView, R.id.etCoupon);
        Button btnApply = (Button) required(rootView, R.id.btnApply);
        RecyclerView rvCoupons = (RecyclerView) required(rootView, R.id.rvCoupons);
        Group groupList = (Group) required(rootView, R.id.groupList);
        Group groupEmpty = (Group) required(rootView, R.id.groupEmpty);
        return new FragmentAddCouponBinding((LinearLayout) rootView, toolbar, loading, nsvContainer, etCoupon, btnApply, rvCoupons, groupList, groupEmpty);
    }
}
