package viewmodel;

/** The screen that SellerRatingPresenter reports to (SellerRatingMainFragment). */
public interface SellerRatingMainViewModelInterface {
}
