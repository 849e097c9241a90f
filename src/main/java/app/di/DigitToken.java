package app.di;

/**
 * Has no members; only selects the digit MaskCharMatcher constructor.
 */
public abstract class DigitToken {
}
