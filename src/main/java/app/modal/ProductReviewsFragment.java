/*
 * Full-screen bottom sheet listing products for the customer to review. onStart builds the
 * toolbar, hands the products list to an OrderReviewAdapter and restores the scroll position saved
 * in onStop. A ReviewSender, created once with this fragment as its ReviewContract, sends
 * pendingReviews. On success the result callbacks onReviewRequestResult and onReviewSubmitResult
 * remove the item at selectedPosition and show a success snackbar; on failure they show the error
 * message. Both callbacks ignore results once the fragment is no longer active.
 */
package app.modal;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.action.AnalyticsTracker;
import app.adapters2.OrderReviewAdapter;
import app.base.BaseView;
import app.di.AppUtils;
import app.di.AppUtils2;
import app.di.ColorRole;
import app.di.NavigationIcon;
import app.product.ReviewDraft;
import app.contracts.ReviewContract;
import app.toolbar.ToolbarHelper;
import app.ui.enums.SnackbarType;

import com.galnevik.android.R;
import com.galnevik.android.model.entities.ReviewSender;

import java.util.ArrayList;
import java.util.List;

public class ProductReviewsFragment extends BaseBottomSheet implements ReviewContract, BaseView {

    public static final int initialPosition = 0;

    public ReviewDraft reviewsLoader;
    public ReviewSender reviewSender;
    /**
     * Reset to an empty list in onStart and at the start of every onReviewRequestResult;
     * onReviewSubmitResult sends it only when it holds entries.
     */
    public ArrayList pendingReviews;
    /**
     * Must be assigned before onStart, which hands it to the adapter; it is not read from the
     * arguments.
     */
    public List products;
    public RecyclerView reviewList;
    /**
     * Layout manager state saved in onStop and applied after the adapter is set in onStart, so the
     * list keeps its scroll position across stops.
     */
    public Parcelable listState;
    /**
     * -1 means no item is selected, and both result callbacks remove an item only when this holds
     * another value.
     */
    public int selectedPosition = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.FullModal);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Saved only when the list and its layout manager exist, so a stop before the first
        // onStart leaves listState unchanged.
        if (reviewList !=null && reviewList.getLayoutManager() != null){
            this.listState = reviewList.getLayoutManager().onSaveInstanceState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Asks the runtime for a garbage collection after the views are released; the runtime may
        // ignore the request.
        System.gc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nd_modal_fragment_my_reviews, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        clearActivityError();
        // Created once; later onStart calls reuse the same sender.
        if (reviewSender == null) {
            Context context = getContext();
            reviewSender = new ReviewSender(this, context);
        }

        Toolbar toolbarWidget = (Toolbar) getView().findViewById(R.id.tbHeader);
        reviewList = (RecyclerView) getView().findViewById(R.id.rvCustomerReviews);



            // View.findViewById matches the view itself first, so looking up tbHeader inside
            // toolbarWidget returns toolbarWidget again.
            Toolbar toolbar = toolbarWidget.findViewById(R.id.tbHeader);
            toolbar.findViewById(R.id.tvHeaderActionRight).setVisibility(View.GONE);
            ((TextView) toolbar.findViewById(R.id.tvModalTitle)).setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.black));
            ((TextView) toolbar.findViewById(R.id.tvModalTitle)).setText(getString(R.string.label_makeYourReview));
            // Sets a gray close icon as the navigation icon, with this fragment passed to the
            // helper.
            ToolbarHelper.setupToolbar(NavigationIcon.CLOSE, ColorRole.GRAY_600, toolbar, this);


        // Each start discards any queued reviews.
        pendingReviews = new ArrayList<>();
        getContext();
        reviewList.setLayoutManager(new LinearLayoutManager(getContext()));

        List listItems = products;
        // A new adapter is built on every start from the current products list, and the saved
        // scroll state is then reapplied to it.
        OrderReviewAdapter reviewAdapter = new OrderReviewAdapter(
                listItems,
                this
        );

        reviewList.setAdapter(reviewAdapter);
        AppUtils2.restoreScrollState(reviewList, listState);
        setActivityLoading(false);

        // Tracking
        AnalyticsTracker.getInstance().trackScreen( "Reviews");
    }

    @Override
    public void onReviewRequestResult(String errorMessage, boolean data) {
        pendingReviews = new ArrayList<>();
        if (!isFragmentActive()) return;

        try {
            if (data) {
                // Only a selected item is removed. Its removal and the success snackbar are posted
                // to the activity's UI thread.
                if (selectedPosition != -1) {
                    // As for a sent review: the reviewed item leaves the list and a success message shows.
                    ((Activity) getActivity()).runOnUiThread(() -> {
                        ((OrderReviewAdapter) reviewList.getAdapter()).removeItem(selectedPosition);
                        AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_SUCCESS,
                                getActivity().findViewById(R.id.clSnackBarContainer), getString(R.string.label_reviewPopupTitle), 5000);
                    });
                }
            } else {
                ((Activity) getActivity()).runOnUiThread(() -> {
                    // On failure the error text is shown in the activity's snackbar container,
                    // also posted to the UI thread.
                    setActivityLoading(true);
                    AppUtils.showSnackbarSimple(getContext(), SnackbarType.SNACKBAR_ERROR,
                            getActivity().findViewById(R.id.clSnackBarContainer), errorMessage, 5000);
                });
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    @Override
    public void onReviewSubmitResult(String errorMessage, boolean data) {

        if (!isFragmentActive()) return;

        try {
            if (data) {
                // A non-empty queue is handed to reviewSender, and the list is left as it is until
                // a later result.
                if (pendingReviews != null && pendingReviews.size() != 0) {
                    reviewSender.sendProductReview(pendingReviews);
                } else {
                    setActivityLoading(true);
                    // With nothing queued, the selected item is removed at once and the success
                    // snackbar shown. Unlike in onReviewRequestResult, this runs on the calling
                    // thread.
                    if (selectedPosition != -1) {
                        ((OrderReviewAdapter) reviewList.getAdapter()).removeItem(selectedPosition);

                        AppUtils.showSnackbarSimple(
                                getContext(),
                                SnackbarType.SNACKBAR_SUCCESS,
                                getActivity().findViewById(R.id.clSnackBarContainer),
                                getString(R.string.label_reviewPopupTitle),
                                5000
                        );
                    }
                }
            } else {
                setActivityLoading(true);
                AppUtils.showSnackbarSimple(
                        getContext(),
                        SnackbarType.SNACKBAR_ERROR,
                        getActivity().findViewById(R.id.clSnackBarContainer),
                        errorMessage,
                        5000
                );
            }
        } catch (Exception e) {
            // Any exception in either branch, such as a null activity when the snackbar container
            // is looked up, still calls setActivityLoading(true).
            setActivityLoading(true);
            e.getLocalizedMessage();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
