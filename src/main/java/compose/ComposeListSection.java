package compose;

import com.galnevik.android.model.order.OrderSummaryModel;

/**
 * The order's returns summary, set by the order screens just before the returns sheet opens.
 */
public final class ComposeListSection {
    public static OrderSummaryModel orderReturnsPresenterModel;

    private ComposeListSection() {
    }
}
