package checkout;

import app.checkout.status.ResultStatus;

/**
 * Case numbers of checkout's switch over a payment result: 1 canceled, 2 error, 3 success,
 * 4 pending, 5 pre-approved (credit confirmation).
 */
public final class CheckoutSwitchMaps {
    public static final int[] PAYMENT_STATUS = new int[ResultStatus.values().length];

    static {
        PAYMENT_STATUS[ResultStatus.Canceled.ordinal()] = 1;
        PAYMENT_STATUS[ResultStatus.Error.ordinal()] = 2;
        PAYMENT_STATUS[ResultStatus.Success.ordinal()] = 3;
        PAYMENT_STATUS[ResultStatus.Pending.ordinal()] = 4;
        PAYMENT_STATUS[ResultStatus.PreApproved.ordinal()] = 5;
    }

    private CheckoutSwitchMaps() {}
}
