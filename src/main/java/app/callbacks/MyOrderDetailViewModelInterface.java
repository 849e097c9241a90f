package app.callbacks;

/**
 * The order detail screen as OrderDetailPresenter holds it; the response handlers reach its
 * members through the screen class itself.
 */
public interface MyOrderDetailViewModelInterface {
}
