/*
 * Mask position that outputs its fixed literal whatever input character it is given;
 * MaskParser.format checks for this type to handle literals separately.
 */
package app.di;

import mask.MaskCharacter;

public final class LiteralChar extends MaskCharacter {

    public final char literal;

    public LiteralChar(MaskParser parser, char literal) {
        super(parser);
        this.literal = literal;
    }

    @Override
    public final char getChar(char c) {
        return this.literal;
    }
}
