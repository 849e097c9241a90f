/*
 * Sets up a rating summary header for binding code to fill. The constructor hides the plain star
 * bars in favour of their green variants and captures the summary text views. It then runs
 * setupRatingRow for the five, four, three, two and one star rows in turn. Each call labels its
 * row, switches it to the green star and progress drawable, and stores the row's progress bar and
 * count text view in the matching per-star field. Those fields are assigned only inside
 * setupRatingRow, so they are null until the constructor has finished. formatRatingsLabel builds
 * the total-ratings text and picks its suffix from the count.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

public final class RatingSummaryViewHolder extends RecyclerView.ViewHolder {

    /**
     * This and the other per-star progress and count fields are written by setupRatingRow, not by
     * the constructor directly.
     */
    public ProgressBar fiveStarProgress;

    public ProgressBar fourStarProgress;

    public ProgressBar threeStarProgress;

    public ProgressBar twoStarProgress;

    public ProgressBar oneStarProgress;

    public TextView fiveStarCount;

    public TextView fourStarCount;

    public TextView threeStarCount;

    public TextView twoStarCount;

    public TextView oneStarCount;

    public final Context context;

    public final TextView summaryRating;

    public final TextView totalRatings;

    /**
     * Refers to the green summary bar, the only one left visible.
     */
    public final RatingBar summaryRatingBar;

    public RatingSummaryViewHolder(Context context, View view) {
        super(view);

        this.context = context;
        RatingBar starBar = view.findViewById(R.id.rbSummaryRating);
        starBar.setVisibility(View.GONE);
        RatingBar starBarGreen = view.findViewById(R.id.rbSummaryRatingGreen);
        starBarGreen.setVisibility(View.VISIBLE);
        this.summaryRating = view.findViewById(R.id.tvSummaryRating);
        this.totalRatings = view.findViewById(R.id.tvTotalRatings);
        this.summaryRatingBar = view.findViewById(R.id.rbSummaryRatingGreen);
        setupRatingRow(view, R.id.mod_rating_progress_5_stars, "5");
        setupRatingRow(view, R.id.mod_rating_progress_4_stars, "4");
        setupRatingRow(view, R.id.mod_rating_progress_3_stars, "3");
        setupRatingRow(view, R.id.mod_rating_progress_2_stars, "2");
        setupRatingRow(view, R.id.mod_rating_progress_1_stars, "1");
    }

    /**
     * Maps the label "5" through "1" to an index from 4 down to 0 and fills that star's fields.
     * Example: "3" gives index 2, which sets threeStarProgress and threeStarCount. Any other
     * string leaves the index at -1, so only the label and star visibility change and no field is
     * assigned.
     */
    public final void setupRatingRow(View view, int id, String stars) {
        View progressBarLayout = view.findViewById(id);
        ((TextView) progressBarLayout.findViewById(R.id.tvNumber)).setText(stars);

        RatingBar starBar = progressBarLayout.findViewById(R.id.rbStar);
        starBar.setVisibility(View.GONE);
        RatingBar greenStarBar = progressBarLayout.findViewById(R.id.rbStarGreen);
        greenStarBar.setVisibility(View.VISIBLE);

        int currentStar = -1;
        switch (stars) {
            case "5":
                currentStar = 4;
                break;
            case "4":
                currentStar = 3;
                break;
            case "3":
                currentStar = 2;
                break;
            case "2":
                currentStar = 1;
                break;
            case "1":
                currentStar = 0;
                break;
        }

        // The five cases do the same work and differ only in which pair of fields receives the
        // progress bar and count view.
        switch (currentStar) {
            case 0:
                ProgressBar progressBar1 = progressBarLayout.findViewById(R.id.pbRatingProgress);
                this.oneStarProgress = progressBar1;
                progressBar1.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.nd_progress_item_prime_green));
                this.oneStarCount = progressBarLayout.findViewById(R.id.tvCalifications);
                break;
            case 1:
                ProgressBar progressBar2 = progressBarLayout.findViewById(R.id.pbRatingProgress);
                this.twoStarProgress = progressBar2;
                progressBar2.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.nd_progress_item_prime_green));
                this.twoStarCount = progressBarLayout.findViewById(R.id.tvCalifications);
                break;
            case 2:
                ProgressBar progressBar3 = progressBarLayout.findViewById(R.id.pbRatingProgress);
                this.threeStarProgress = progressBar3;
                progressBar3.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.nd_progress_item_prime_green));
                this.threeStarCount = progressBarLayout.findViewById(R.id.tvCalifications);
                break;
            case 3:
                ProgressBar progressBar4 = progressBarLayout.findViewById(R.id.pbRatingProgress);
                this.fourStarProgress = progressBar4;
                progressBar4.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.nd_progress_item_prime_green));
                this.fourStarCount = progressBarLayout.findViewById(R.id.tvCalifications);
                break;
            case 4:
                ProgressBar progressBar5 = progressBarLayout.findViewById(R.id.pbRatingProgress);
                this.fiveStarProgress = progressBar5;
                progressBar5.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.nd_progress_item_prime_green));
                this.fiveStarCount = progressBarLayout.findViewById(R.id.tvCalifications);
                break;
        }
    }

    /**
     * A count of exactly 1 uses the suffix "ón" and any other count, including 0, uses "ones";
     * both the number and the suffix are passed as strings into the label_ratingsFormat resource.
     */
    public final String formatRatingsLabel(int n_ratings) {
        String ones;
        if (n_ratings == 1) {
            ones = "ón";
        } else {
            ones = "ones";
        }

        return String.format(
                context.getResources().getString(R.string.label_ratingsFormat),
                String.valueOf(n_ratings),
                ones);
    }
}
