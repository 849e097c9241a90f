/*
 * Each slot is indexed by a ResultStatus ordinal and holds 1 for Canceled, 2 for Error, 3 for
 * Success, and 0 for any other constant. The table is sized from values(), so every ordinal is a
 * valid index.
 */
package app.marketplace.sellerdetail;

import app.checkout.status.ResultStatus;

// Maps ResultStatus constants to the case indices used by switches over them
public abstract class ResultStatusOrdinals {
    public static final int[] $SwitchMap$results$ResultStatus = new int[ResultStatus.values().length];

    static {
        // Each slot is set in its own try block, so a constant that is missing at run time leaves
        // only that slot at 0.
        try {
            $SwitchMap$results$ResultStatus[ResultStatus.Canceled.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$results$ResultStatus[ResultStatus.Error.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$results$ResultStatus[ResultStatus.Success.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
