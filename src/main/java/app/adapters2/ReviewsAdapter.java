/*
 * Shows a rating summary followed by individual reviews in one list. getItemViewType sends
 * RatingSummary elements to type 0 and every other element to type 1, and both onCreateViewHolder
 * and onBindViewHolder switch on that type. The summary row fills an average star bar, a count
 * label and five per-star progress bars. Review rows show a shortened date, the customer's name or
 * a generic label, an optional comment, and a star title and bar parsed from a text average.
 */
package app.adapters2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.android.R;

import app.adapters.RatingSummaryViewHolder;
import app.adapters.ReviewViewHolder;
import reviews.Review;
import reviews.RatingItem;
import reviews.RatingSummary;

import java.util.List;

public final class ReviewsAdapter extends RecyclerView.Adapter {

    /**
     * Elements must be RatingSummary or Review. Any other class is given type 1 and fails the
     * Review cast when bound.
     */
    public List items;

    public ReviewsAdapter(List items) {
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 1:
                viewHolder = new ReviewViewHolder(context, inflater.inflate(R.layout.mod_reviews_detail, parent, false));
                break;
            case 0:
            // Any type other than 1 falls back to the summary layout.
            default:
                viewHolder = new RatingSummaryViewHolder(context, inflater.inflate(R.layout.mod_reviews_summary, parent, false));
        }

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the element instead of read from the holder, so binding always follows
        // getItemViewType.
        int viewType = getItemViewType(position);

        switch (viewType) {
            case 0:
                RatingSummaryViewHolder summaryViewHolder = (RatingSummaryViewHolder)holder;
                RatingSummary summary = (RatingSummary) items.get(position);
                // A missing average or count becomes 0, so the bar, the label and the progress
                // maxima still get values.
                Float averagePoint = summary.getAveragePoint() != null ? summary.getAveragePoint().floatValue() : 0.0F;
                Integer reviewsQuantity = summary.getReviewsQuantity() != null ? summary.getReviewsQuantity().intValue() : 0;
                summaryViewHolder.summaryRatingBar.setRating(averagePoint);
                summaryViewHolder.summaryRating.setText(String.valueOf(averagePoint));
                summaryViewHolder.totalRatings.setText(String.format(summaryViewHolder.context.getString(R.string.label_scoreSeller), reviewsQuantity));
                // All five bars share the total review count as their maximum, so each shows its
                // star level's share of all reviews. For example, 3 five-star votes out of 12
                // reviews fill a quarter of the five-star bar.
                summaryViewHolder.fiveStarProgress.setMax(reviewsQuantity);
                summaryViewHolder.fourStarProgress.setMax(reviewsQuantity);
                summaryViewHolder.threeStarProgress.setMax(reviewsQuantity);
                summaryViewHolder.twoStarProgress.setMax(reviewsQuantity);
                summaryViewHolder.oneStarProgress.setMax(reviewsQuantity);
                // Only entries with star values 1 to 5 are applied; any other value is skipped. A
                // star level with no entry in getRatings is left untouched.
                for (RatingItem rating : summary.getRatings()) {
                    int votes;
                    switch (rating.getStars()) {
                        case 1:
                            votes = rating.getVotes();
                            summaryViewHolder.oneStarProgress.setProgress(votes);
                            summaryViewHolder.oneStarCount.setText(summaryViewHolder.formatRatingsLabel(votes));
                            break;
                        case 2:
                            votes = rating.getVotes();
                            summaryViewHolder.twoStarProgress.setProgress(votes);
                            summaryViewHolder.twoStarCount.setText(summaryViewHolder.formatRatingsLabel(votes));
                            break;
                        case 3:
                            votes = rating.getVotes();
                            summaryViewHolder.threeStarProgress.setProgress(votes);
                            summaryViewHolder.threeStarCount.setText(summaryViewHolder.formatRatingsLabel(votes));
                            break;
                        case 4:
                            votes = rating.getVotes();
                            summaryViewHolder.fourStarProgress.setProgress(votes);
                            summaryViewHolder.fourStarCount.setText(summaryViewHolder.formatRatingsLabel(votes));
                            break;
                        case 5:
                            votes = rating.getVotes();
                            summaryViewHolder.fiveStarProgress.setProgress(votes);
                            summaryViewHolder.fiveStarCount.setText(summaryViewHolder.formatRatingsLabel(votes));
                            break;
                    }
                }
                break;
            case 1:
                ReviewViewHolder reviewViewHolder = (ReviewViewHolder)holder;
                Review review = (Review) items.get(position);
                // A null timestamp becomes empty text, so the length check below is safe.
                String createdAt = review.getCreatedAt() == null ? "" : review.getCreatedAt();
                // Only the date part of the timestamp is shown
                reviewViewHolder.date.setText(createdAt.length() > 10 ? createdAt.substring(0, 10) : createdAt);
                Context context = reviewViewHolder.context;
                reviewViewHolder.customerName.setText(review.getCustomerName().isEmpty() ? context.getString(R.string.label_galnevikClient) : review.getCustomerName());
                TextView commentText = reviewViewHolder.reviewDescription;
                // Made visible first, so a recycled holder whose comment was hidden shows it again
                // when this review has one.
                commentText.setVisibility(View.VISIBLE);
                if (review.getComment() != null && !review.getComment().isEmpty()) {
                    commentText.setText(review.getComment());
                } else {
                    commentText.setVisibility(View.GONE);
                }
                // The average is parsed as a float and cut to whole stars for the title, so a value
                // such as "4.5" shows as 4.
                int stars = (int) Float.parseFloat(review.getExperienceAverage() == null ? "0" : review.getExperienceAverage());
                // The second format argument adds "s" for any count other than 1. So 0 and 4 stars
                // take the plural, and 1 star does not.
                reviewViewHolder.reviewTitle.setText(String.format(context.getResources().getString(R.string.label_stars), String.valueOf(stars), stars != 1 ? "s" : ""));
                String experienceAverage = review.getExperienceAverage();
                // The bar gets the full parsed value rather than the truncated whole-star count
                // used in the title.
                reviewViewHolder.ratingBar.setRating(Float.parseFloat(experienceAverage == null ? "0" : experienceAverage));
                // The options view is hidden on every review row.
                reviewViewHolder.options.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position) instanceof RatingSummary ? 0 : 1;
    }

}
