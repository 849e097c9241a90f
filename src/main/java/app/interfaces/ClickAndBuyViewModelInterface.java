package app.interfaces;

/**
 * The Click & Buy screen's side of ClickAndBuyPresenter: each load or save reports its error text
 * and whether it worked.
 */
public interface ClickAndBuyViewModelInterface {
    void onAdapterLoaded(String error, boolean success);

    void onFastLaneConfigResult(String error, boolean success);

    void onUpdateConfigResult(String error, boolean success);
}
