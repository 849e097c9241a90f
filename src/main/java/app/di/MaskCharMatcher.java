/*
 * Mask position that accepts one class of input character and may change its case; the type code
 * picks the class. Every validity test also requires the MaskCharacter base check to pass. The
 * token-typed constructors serve only to select an overload, so callers pass null.
 */
package app.di;

import mask.MaskCharacter;

public final class MaskCharMatcher extends MaskCharacter {

    public int type = 0;

    /**
     * Type 0 accepts letters or digits, with case kept.
     */
    public MaskCharMatcher(MaskParser parser) {
        this(parser, 0);
    }

    public MaskCharMatcher(MaskParser parser, int type) {
        super(parser);
        this.type = type;
    }

    /**
     * Type 1 accepts letters, with case kept. A null cast to a token class picks that token's
     * overload rather than this Object one, because Java chooses the most specific match.
     */
    public MaskCharMatcher(MaskParser parser, Object token) {
        this(parser, 1);
    }

    public MaskCharMatcher(MaskParser parser, DigitToken token) {
        this(parser, 2);
    }

    public MaskCharMatcher(MaskParser parser, HexToken token) {
        this(parser, 3);
    }

    public MaskCharMatcher(MaskParser parser, LetterToken token) {
        this(parser, 4);
    }

    public MaskCharMatcher(MaskParser parser, UpperToken token) {
        this(parser, 5);
    }

    @Override
    public final boolean isValidCharacter(char c) {
        switch (this.type) {
            case 0:
                return Character.isLetterOrDigit(c) && super.isValidCharacter(c);
            case 1:
                return Character.isLetter(c) && super.isValidCharacter(c);
            case 2:
                return Character.isDigit(c) && super.isValidCharacter(c);
            case 3:
                // hexadecimal digit
                return ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F'))
                        && super.isValidCharacter(c);
            // Types 4 and 5 validate exactly like type 1; they differ only in getChar's case
            // conversion.
            case 4:
                return Character.isLetter(c) && super.isValidCharacter(c);
            default:
                return Character.isLetter(c) && super.isValidCharacter(c);
        }
    }

    @Override
    public final char getChar(char c) {
        // Hex input is upper-cased except for digits, so 'a' becomes 'A'. Type 4 lower-cases, type
        // 5 upper-cases, and types 0 to 2 return the input unchanged.
        switch (this.type) {
            case 3:
                if (Character.isDigit(c)) {
                    break;
                }
                c = Character.toUpperCase(c);
                break;
            case 4:
                c = Character.toLowerCase(c);
                break;
            case 5:
                c = Character.toUpperCase(c);
                break;
        }
        return c;
    }
}
