package app.config;

/** Argument keys of the seller and differential screens. */
public final class FragmentArgs {
    public static final String SELLER_NAME = "sellerName";
    public static final String SHOW_DELIVERY_TIME = "showDeliveryTime";
    public static final String CLICK_AND_BUY_ENABLED = "clickAndBuyEnabled";
    public static final String SELECTED_SKU = "selectedSku";
    public static final String INITIAL_PAGE = "initialPage";
    public static final String DIFFERENTIALS = "differentials";

    private FragmentArgs() {}
}
