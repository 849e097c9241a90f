package app.callbacks;

/**
 * The pending orders screen as PendingOrdersPresenter holds it; the presenter and its response
 * handlers reach its members through the screen class itself.
 */
public interface MyPendingOrdersViewModelInterface {
}
