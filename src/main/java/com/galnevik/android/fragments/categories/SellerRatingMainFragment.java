/*
 * Shows a seller's reviews in a RecyclerView inside a NestedScrollView. onStart registers with
 * EventBus, creates the SellerRatingPresenter once from the seller id argument, and sets up the
 * header, toolbar and loading views. It then either asks the presenter for reviews, when the
 * presenter holds neither a list nor a response, or rebinds what it already has through
 * showReviews. onReviewsLoaded picks the outcome of a load, and onCompleted is the retry hook that
 * fetches again. onStop saves the list's scroll state, which showReviews restores, and unregisters
 * from EventBus.
 */
package com.galnevik.android.fragments.categories;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.galnevik.android.R;
import com.galnevik.android.model.category.SellerRatingPresenter;
import com.galnevik.android.views.BaseActivity;

import scroll.ScrollChangeListener;

import app.action.AnalyticsTracker;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.NavigationEvent;

import app.events.GoToCartEvent;
import app.events.SourceTextEvent;

import callbacks.VoidListener;

import app.modal.BaseFragment;

import reviews.ReviewsCallback;

import app.config.ArgumentKeys;

public class SellerRatingMainFragment extends BaseFragment implements VoidListener, ReviewsCallback {
    public View loadingBar;
    public LottieAnimationView loadingAnimation;
    public NestedScrollView scrollView;
    /**
     * Applied only in showReviews, and only when it is above 0 and below the list size, after
     * which it resets to 0. For example, 5 with 20 loaded reviews scrolls to item 5, while 0 or 25
     * is left alone.
     */
    public Integer pendingScrollPosition = 0;

    public SellerRatingPresenter presenter;
    public RecyclerView recyclerView;
    /**
     * Filled from the layout manager in onStop and handed back in showReviews, so a returning user
     * keeps their scroll position.
     */
    public Parcelable listState;
    public View headerView;


    /**
     * Shows the event's text in a snackbar for 5000 ms on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddToCartResult(SourceTextEvent event) {
        AppUtils.showSnackbarSimple(getContext(), event.source, getContentView(), event.text, 5000);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoToCartEvent(GoToCartEvent event) {
        // Opens tab index 1 of the hosting BaseActivity, and only when isReadyForNavigation allows
        // it.
        if (isReadyForNavigation()) {
            ((BaseActivity) getActivity()).openTab(1);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // onStart can run several times per instance, and EventBus throws if a subscriber
        // registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // onReviewsLoaded later casts parentFragment to VoidListener for the retry action, so it
        // must point at this fragment, whose onCompleted re-requests reviews.
        parentFragment = this;

        // The presenter is created only once and kept across stop and start, so reviews already
        // loaded survive and are rebound instead of refetched.
        if (presenter == null) {
            String idSeller = getArguments().getString(ArgumentKeys.ARG_SELLER_ID, "");
            String nameSeller = getArguments().getString(ArgumentKeys.ARG_SELLER_NAME, "");
            final Context context = getContext();
            presenter = new SellerRatingPresenter(context, this, idSeller);
        }

        headerView = getView().findViewById(R.id.headerProductDetailMoreInfo);

        headerView.findViewById(R.id.ivHeaderGeneralRightIcon).setVisibility(View.GONE);

        headerView.findViewById(R.id.llHeaderGeneralAlertContainer).setVisibility(View.INVISIBLE);
        ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setMaxLines(1);
        ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setEllipsize(TextUtils.TruncateAt.END);
        ((TextView) headerView.findViewById(R.id.tvHeaderGeneralTitle)).setText(getContext().getString(R.string.label_reviewsOfSeller));


        setupBackToolbar((Toolbar) getView().findViewById(R.id.tbHeader), NavigationEvent.BACK);

        loadingBar = getView().findViewById(R.id.loading_bar);
        loadingAnimation = (LottieAnimationView) getView().findViewById(R.id.lottieFullLoading);

        loadingBar.setBackgroundColor(getResources().getColor(R.color.grey_text_hint));

        scrollView = (NestedScrollView) getView().findViewById(R.id.nsvSellerRating);

        recyclerView = (RecyclerView) getView().findViewById(R.id.rvSellerRating);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        scrollView.setOnScrollChangeListener(new ScrollChangeListener(17, this));
        // Fetches only when the presenter has neither the review list nor the response model; the
        // activity's loading bar stays up until onReviewsLoaded hides it.
        if (presenter.getObjectList() == null && presenter.getSellerRatingResponseModel() == null) {
            ((BaseActivity) getActivity()).showLoadingBar(true);
            presenter.getSellerReviews();
        } else {
            showReviews();
        }

        AnalyticsTracker.getInstance().trackScreen("Seller Ratings");
    }

    @Override
    public final void onStop() {
        super.onStop();

        // recyclerView is null until the first onStart has run, so nothing is saved before then.
        if (recyclerView != null) {
            listState = recyclerView.getLayoutManager().onSaveInstanceState();
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Resets the Lottie view to a looping clock animation, with its starting progress read from
     * the progressAnimation resource. It does nothing if the view was never bound.
     */
    public final void setupLoadingAnimation() {
        if (loadingAnimation == null) {
            return;
        }

        final String JSON_FILE = "animations/loader_clock.json";
        loadingAnimation.setAnimation(JSON_FILE);
        loadingAnimation.setRepeatCount(LottieDrawable.INFINITE);

        TypedValue value = new TypedValue();
        getResources().getValue(R.integer.progressAnimation, value, true);
        loadingAnimation.setProgress(value.getFloat());
        loadingAnimation.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Requires a non-null error when reload is false. Reload true shows the reviews. Otherwise,
     * text starting with "Error" gives a snackbar, a failure on page 1 gives the activity's full
     * load-error screen with this fragment as retry, and a failure on a later page gives a
     * snackbar plus a loader reset. In every case that passes isViewReady, the activity loading
     * bar is hidden at the end.
     */
    public final void onReviewsLoaded(final String error, final boolean reload) {
        if (!isViewReady()) {
            return;
        }

        if (reload) {
            showReviews();
        } else if (error.startsWith("Error")) {
            ((BaseActivity) getActivity()).showErrorSnackBar(getView(), error);
        } else if (presenter.getCurrentPage() == 1) {
            ((BaseActivity) getActivity()).showLoadError((VoidListener) parentFragment);
        } else {
            ((BaseActivity) getActivity()).showErrorSnackBar(getView(), error);

            if (loadingBar != null) {
                loadingBar.setVisibility(View.GONE);
            }

            if (loadingAnimation != null) {
                loadingAnimation.cancelAnimation();
            }

            setupLoadingAnimation();
        }
        ((BaseActivity) getActivity()).hideLoadingBar(false);
    }

    /**
     * The adapter is set only once, so later calls refresh position and loader state without
     * swapping the presenter's adapter. When pendingScrollPosition is above 0,
     * presenter.getObjectList() must be non-null, because its size is read.
     */
    public final void showReviews() {
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(presenter.getSellerReviewMainAdapter());
        }

        AppUtils2.restoreScrollState(recyclerView, listState);

        if (pendingScrollPosition > 0 && pendingScrollPosition < presenter.getObjectList().size()) {
            recyclerView.scrollToPosition(pendingScrollPosition);
            pendingScrollPosition = 0;
        }

        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }

        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
        }

        setupLoadingAnimation();
    }

    @Override
    public final void onCompleted() {
        presenter.getSellerReviews();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_seller_rating_main, container, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        System.gc();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
