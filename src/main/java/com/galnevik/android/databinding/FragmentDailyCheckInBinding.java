package com.galnevik.android.databinding;

import static com.galnevik.android.databinding.Bindings.required;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.galnevik.android.R;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;

/** Views of fragment_daily_check_in that DailyCheckInFragment and its state handler read. */
public final class FragmentDailyCheckInBinding {

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final LottieAnimationView loading;
    @NonNull
    public final LayoutErrorViewBinding incErrorView;
    @NonNull
    public final NestedScrollView scrollViewContainer;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final RecyclerView rvDays;
    @NonNull
    public final TextView tvDaysLeft;
    @NonNull
    public final LinearLayout containerCoupon;
    @NonNull
    public final ImageView ivCoupon;
    @NonNull
    public final TextView tvCouponDiscount;
    @NonNull
    public final TextView tvCouponCode;
    @NonNull
    public final TextView tvCouponValidity;
    @NonNull
    public final View viewCouponDivider;
    @NonNull
    public final LinearLayout btnViewCoupon;
    @NonNull
    public final TextView tvViewCoupon;
    @NonNull
    public final Button btnMyFavorites;
    @NonNull
    public final Button btnOffers;
    @NonNull
    public final LinearLayout layoutProductHeader;
    @NonNull
    public final RecyclerView rvRelatedProducts;
    @NonNull
    public final TextView tvTerms;

    private FragmentDailyCheckInBinding(@NonNull LinearLayout root, @NonNull MaterialToolbar toolbar, @NonNull LottieAnimationView loading, @NonNull LayoutErrorViewBinding incErrorView, @NonNull NestedScrollView scrollViewContainer, @NonNull LinearLayout llContent, @NonNull TextView tvTitle, @NonNull TextView tvDescription, @NonNull RecyclerView rvDays, @NonNull TextView tvDaysLeft, @NonNull LinearLayout containerCoupon, @NonNull ImageView ivCoupon, @NonNull TextView tvCouponDiscount, @NonNull TextView tvCouponCode, @NonNull TextView tvCouponValidity, @NonNull View viewCouponDivider, @NonNull LinearLayout btnViewCoupon, @NonNull TextView tvViewCoupon, @NonNull Button btnMyFavorites, @NonNull Button btnOffers, @NonNull LinearLayout layoutProductHeader, @NonNull RecyclerView rvRelatedProducts, @NonNull TextView tvTerms) {
        this.root = root;
        this.toolbar = toolbar;
        this.loading = loading;
        this.incErrorView = incErrorView;
        this.scrollViewContainer = scrollViewContainer;
        this.llContent = llContent;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.rvDays = rvDays;
        this.tvDaysLeft = tvDaysLeft;
        this.containerCoupon = containerCoupon;
        this.ivCoupon = ivCoupon;
        this.tvCouponDiscount = tvCouponDiscount;
        this.tvCouponCode = tvCouponCode;
        this.tvCouponValidity = tvCouponValidity;
        this.viewCouponDivider = viewCouponDivider;
        this.btnViewCoupon = btnViewCoupon;
        this.tvViewCoupon = tvViewCoupon;
        this.btnMyFavorites = btnMyFavorites;
        this.btnOffers = btnOffers;
        this.layoutProductHeader = layoutProductHeader;
        this.rvRelatedProducts = rvRelatedProducts;
        this.tvTerms = tvTerms;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentDailyCheckInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDailyCheckInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_daily_check_in, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDailyCheckInBinding bind(@NonNull View rootView) {
        MaterialToolbar toolbar = (MaterialToolbar) required(rootView, R.id.toolbar);
        LottieAnimationView loading = (LottieAnimationView) required(rootView, R.id.loading);
        LayoutErrorViewBinding incErrorView = LayoutErrorViewBinding.bind(required(rootView, R.id.incErrorView));
        NestedScrollView scrollViewContainer = (NestedScrollView) required(rootView, R.id.scrollViewContainer);
        LinearLayout llContent = (LinearLayout) required(rootView, R.id.llContent);
        TextView tvTitle = (TextView) required(rootView, R.id.tvTitle);
        TextView tvDescription = (TextView) required(rootView, R.id.tvDescription);
        RecyclerView rvDays = (RecyclerView) required(rootView, R.id.rvDays);
        TextView tvDaysLeft = (TextView) required(rootView, R.id.tvDaysLeft);
        LinearLayout containerCoupon = (LinearLayout) required(rootView, R.id.containerCoupon);
        ImageView ivCoupon = (ImageView) required(rootView, R.id.ivCoupon);
        TextView tvCouponDiscount = (TextView) required(rootView, R.id.tvCouponDiscount);
        TextView tvCouponCode = (TextView) required(rootView, R.id.tvCouponCode);
        TextView tvCouponValidity = (TextView) required(rootView, R.id.tvCouponValidity);
        View viewCouponDivider = required(rootView, R.id.viewCouponDivider);
        LinearLayout btnViewCoupon = (LinearLayout) required(rootView, R.id.btnViewCoupon);
        TextView tvViewCoupon = (TextView) required(rootView, R.id.tvViewCoupon);
        Button btnMyFavorites = (Button) required(rootView, R.id.btnMyFavorites);
        Button btnOffers = (Button) required(rootView, R.id.btnOffers);
        LinearLayout layoutProductHeader = (LinearLayout) required(rootView, R.id.layoutProductHeader);
        RecyclerView rvRelatedProducts = (RecyclerView) required(rootView, R.id.rvRelatedProducts);
        TextView tvTerms = (TextView) required(rootView, R.id.tvTerms);
        return new FragmentDailyCheckInBinding((LinearLayout) rootView, toolbar, loading, incErrorView, scrollViewContainer, llContent, tvTitle, tvDescription, rvDays, tvDaysLeft, containerCoupon, ivCoupon, tvCouponDiscount, tvCouponCode, tvCouponValidity, viewCouponDivider, btnViewCoupon, tvViewCoupon, btnMyFavorites, btnOffers, layoutProductHeader, rvRelatedProducts, tvTerms);
    }
}
