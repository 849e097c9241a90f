package interfaces;

/**
 * Order update and rewards results for the checkout screen.
 */
public interface CheckoutViewModel {
    void onAlertConfirmed(String message, boolean success);

    void onRewardsBalanceResult(boolean success);

    void onSnackDismissed(String message, boolean success);
}
