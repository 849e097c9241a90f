/*
 * Empty marker; passing it selects MaskCharMatcher's upper-casing letter matcher, type 5.
 */
package app.di;

public abstract class UpperToken {
}
