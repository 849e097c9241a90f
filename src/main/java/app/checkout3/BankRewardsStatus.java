package app.checkout3;

/**
 * Where a stored card stands with the bank's rewards points at checkout. The order is the one the
 * checkout's card rows switch on: asking for the points, points available, points used, points
 * being removed, no points for this card.
 */
public enum BankRewardsStatus {
    REQUEST_BANK_REWARDS,
    HAS_AVAILABLE_BANK_REWARDS,
    USED_BANK_REWARDS,
    REMOVE_BANK_REWARDS,
    NOT_AVAILABLE_BANK_REWARDS
}
