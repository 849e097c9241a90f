package reviews;

import viewmodel.SellerRatingMainViewModelInterface;

/** The seller rating screen as SellerRatingPresenter hands its loaded reviews back to it. */
public interface ReviewsCallback extends SellerRatingMainViewModelInterface {
}
