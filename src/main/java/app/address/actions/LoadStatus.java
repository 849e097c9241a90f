package app.address.actions;

/**
 * Progress of loading the payment methods list: Started shows the loader, Failed the retry layout.
 */
public final class LoadStatus extends PaymentListState {
    public static final LoadStatus Started = new LoadStatus();
    public static final LoadStatus Failed = new LoadStatus();
}
