/*
 * Empty marker; passing it selects MaskCharMatcher's hexadecimal matcher, type 3.
 */
package app.di;

public abstract class HexToken {
}
