/*
 * Empty marker; passing it selects MaskCharMatcher's lower-casing letter matcher, type 4.
 */
package app.di;

public abstract class LetterToken {
}
