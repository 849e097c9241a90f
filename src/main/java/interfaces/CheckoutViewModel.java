package interfaces;

/**
 * Rewards results for the checkout screen: the balance check, the points applied to the order and
 * the points removed from it.
 */
public interface CheckoutViewModel {
    void onRewardsRemoved(String message, boolean success);

    void onRewardsBalanceLoaded(boolean success);

    void onRewardsBalanceResult(String message, boolean success);
}
