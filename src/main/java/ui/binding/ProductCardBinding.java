/*
 * Holds one set of thirteen view references shared by six layouts that differ in structure. Each
 * constructor takes a different mix of concrete types and stores them into the same fields. To fit
 * every layout, the fields are typed as View, ViewGroup or Object, and field names do not say what
 * a field holds. Code that reads a field has to know which constructor built the instance before
 * it casts to a concrete type. All fields are final, so every constructor must assign all
 * thirteen, and a new constructor cannot leave one out.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.galnevik.android.objects.CustomRatingBar;

import itembindings.ActionItemBinding;
import com.galnevik.android.model.order.InvoiceDataModel;

public final class ProductCardBinding {

    /**
     * Receives a ConstraintLayout, CardView or RelativeLayout depending on the constructor, all of
     * which are ViewGroups.
     */
    public final ViewGroup rootView;
    /**
     * Typed Object because it receives a ConstraintLayout, a Button or an untyped Object in
     * different constructors.
     */
    public final Object primaryButton;
    public final View leftContainer;
    public final View rightContainer;
    public final View thumbnail;
    public final View guideline;
    /**
     * Typed Object because one constructor stores an InvoiceDataModel here, which is not a View;
     * others store a Guideline, ImageView, TextView or RelativeLayout.
     */
    public final Object secondaryView;
    /**
     * titleView and priceView receive a TextView in every constructor, so they are the only fields
     * that are safe to use as TextView without casting.
     */
    public final TextView titleView;
    public final TextView priceView;
    /**
     * A TextView in five constructors and a RecyclerView in the last, hence the View type.
     */
    public final View discountView;
    /**
     * Typed Object because it may hold a TextView, MaterialTextView, RatingBar, plain View,
     * RelativeLayout, or an ActionItemBinding, which is not a View.
     */
    public final Object ratingBar;
    public final View imageView;
    public final View subtitleView;

    /**
     * Layout where the root, primaryButton and most containers are ConstraintLayouts; guideline
     * and secondaryView both hold Guidelines, and ratingBar holds a plain TextView.
     */
    public ProductCardBinding(
            ConstraintLayout rootView,
            ConstraintLayout primaryButton,
            FrameLayout leftContainer,
            FrameLayout rightContainer,
            FrameLayout thumbnail,
            Guideline guideline,
            Guideline secondaryView,
            TextView titleView,
            TextView priceView,
            TextView discountView,
            TextView ratingBar,
            View imageView,
            View subtitleView) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.thumbnail = thumbnail;
        this.guideline = guideline;
        this.secondaryView = secondaryView;
        this.titleView = titleView;
        this.priceView = priceView;
        this.discountView = discountView;
        this.ratingBar = ratingBar;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
    }

    /**
     * Parameter order differs from field order here: the first CardView goes to guideline and the
     * third to rootView, so calls must follow this signature rather than the field list.
     */
    public ProductCardBinding(
            CardView guideline,
            Button primaryButton,
            CardView rootView,
            CardView leftContainer,
            ImageView imageView,
            ImageView rightContainer,
            ImageView thumbnail,
            ImageView secondaryView,
            TextView titleView,
            TextView priceView,
            TextView discountView,
            MaterialTextView ratingBar,
            TextView subtitleView) {
        this.guideline = guideline;
        this.primaryButton = primaryButton;
        this.rootView = rootView;
        this.leftContainer = leftContainer;
        this.imageView = imageView;
        this.rightContainer = rightContainer;
        this.thumbnail = thumbnail;
        this.secondaryView = secondaryView;
        this.titleView = titleView;
        this.priceView = priceView;
        this.discountView = discountView;
        this.ratingBar = ratingBar;
        this.subtitleView = subtitleView;
    }

    /**
     * Only layout where ratingBar holds a real RatingBar; guideline holds a CardView and the two
     * containers are ConstraintLayouts.
     */
    public ProductCardBinding(
            ConstraintLayout rootView,
            Button primaryButton,
            ConstraintLayout leftContainer,
            ConstraintLayout rightContainer,
            CardView guideline,
            ImageView imageView,
            ImageView thumbnail,
            ImageView secondaryView,
            RatingBar ratingBar,
            TextView titleView,
            TextView priceView,
            TextView discountView,
            TextView subtitleView) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.guideline = guideline;
        this.imageView = imageView;
        this.thumbnail = thumbnail;
        this.secondaryView = secondaryView;
        this.ratingBar = ratingBar;
        this.titleView = titleView;
        this.priceView = priceView;
        this.discountView = discountView;
        this.subtitleView = subtitleView;
    }

    /**
     * rightContainer holds a CustomRatingBar, subtitleView a MaterialToolbar, thumbnail and
     * secondaryView TextViews, and ratingBar a plain View.
     */
    public ProductCardBinding(
            ConstraintLayout rootView,
            ConstraintLayout primaryButton,
            ConstraintLayout leftContainer,
            CardView guideline,
            ImageView imageView,
            CustomRatingBar rightContainer,
            MaterialToolbar subtitleView,
            TextView titleView,
            TextView priceView,
            TextView discountView,
            TextView thumbnail,
            TextView secondaryView,
            View ratingBar) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.leftContainer = leftContainer;
        this.guideline = guideline;
        this.imageView = imageView;
        this.rightContainer = rightContainer;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.priceView = priceView;
        this.discountView = discountView;
        this.thumbnail = thumbnail;
        this.secondaryView = secondaryView;
        this.ratingBar = ratingBar;
    }

    /**
     * Root is a RelativeLayout; leftContainer is a Button, rightContainer a Group, and thumbnail a
     * CoordinatorLayout. secondaryView and ratingBar receive a data model and a nested binding,
     * both non-View objects.
     */
    public ProductCardBinding(
            RelativeLayout rootView,
            Button primaryButton,
            Button leftContainer,
            Group rightContainer,
            CoordinatorLayout thumbnail,
            CardView guideline,
            InvoiceDataModel secondaryView,
            ActionItemBinding ratingBar,
            ImageView imageView,
            MaterialToolbar subtitleView,
            TextView titleView,
            TextView priceView,
            TextView discountView) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.thumbnail = thumbnail;
        this.guideline = guideline;
        this.secondaryView = secondaryView;
        this.ratingBar = ratingBar;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.priceView = priceView;
        this.discountView = discountView;
    }

    /**
     * primaryButton takes any Object, and this is the only layout where discountView is a
     * RecyclerView and leftContainer a LottieAnimationView.
     */
    public ProductCardBinding(
            RelativeLayout rootView,
            CoordinatorLayout thumbnail,
            CardView guideline,
            ImageView imageView,
            Object primaryButton,
            LottieAnimationView leftContainer,
            RelativeLayout rightContainer,
            RelativeLayout secondaryView,
            RelativeLayout ratingBar,
            RecyclerView discountView,
            MaterialToolbar subtitleView,
            TextView titleView,
            TextView priceView) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.guideline = guideline;
        this.imageView = imageView;
        this.primaryButton = primaryButton;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.secondaryView = secondaryView;
        this.ratingBar = ratingBar;
        this.discountView = discountView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.priceView = priceView;
    }

}
