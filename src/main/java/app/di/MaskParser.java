/*
 * Turns a mask pattern into an array of per-position mask characters and formats input strings
 * against it. Each non-literal position consumes one input character, which its matcher validates
 * and may convert. Literals are emitted as they are, and when valueContainsLiterals is set they
 * must also appear in the input. Positions with no input left take the placeholder. Callers may
 * change valueContainsLiterals and placeholder after construction and before calling format.
 */
package app.di;

import mask.MaskCharacter;

import java.text.ParseException;
import java.util.ArrayList;

public final class MaskParser {

    public transient MaskCharacter[] characters;

    public char placeholder;

    public boolean valueContainsLiterals;

    public static final MaskCharacter[] EMPTY = new MaskCharacter[0];

    public MaskParser(String str) {
        this.valueContainsLiterals = true;
        this.characters = EMPTY;
        this.placeholder = ' ';
        // Mask syntax: # is a digit, @ a letter, A a letter or digit, H a hex digit, L a
        // lower-cased letter, U an upper-cased letter, and * a plain MaskCharacter. A quote makes
        // the next character literal, and anything else is a literal. For example, "(###)" gives a
        // literal, three digit matchers and a literal.
        ArrayList list = new ArrayList();
        if (str != null) {
            int length = str.length();
            for (int i = 0; i < length; i++) {
                char charAt = str.charAt(i);
                if (charAt == '#') {
                    list.add(new MaskCharMatcher(this, (DigitToken) null));
                } else if (charAt == '\'') {
                    int next = i + 1;
                    if (next < length) {
                        char literal = str.charAt(i + 1);
                        list.add(new LiteralChar(this, literal));
                        // Skips the escaped character so it is not parsed again; a quote at the
                        // very end of the mask adds nothing.
                        i = next;
                    }
                } else if (charAt != '*') {
                    if (charAt != 'H') {
                        if (charAt != 'L') {
                            if (charAt != 'U') {
                                if (charAt != '@') {
                                    if (charAt != 'A') {
                                        list.add(new LiteralChar(this, charAt));
                                    } else {
                                        list.add(new MaskCharMatcher(this));
                                    }
                                } else {
                                    list.add(new MaskCharMatcher(this, (Object) null));
                                }
                            } else {
                                list.add(new MaskCharMatcher(this, (UpperToken) null));
                            }
                        } else {
                            list.add(new MaskCharMatcher(this, (LetterToken) null));
                        }
                    } else {
                        list.add(new MaskCharMatcher(this, (HexToken) null));
                    }
                } else {
                    list.add(new MaskCharacter(this));
                }
            }
        }
        // A null or empty mask leaves the shared EMPTY array, so format returns an empty string.
        if (list.size() == 0) {
            this.characters = EMPTY;
            return;
        }
        MaskCharacter[] array = new MaskCharacter[list.size()];
        this.characters = array;
        list.toArray(array);
    }

    public final String format(String value) throws ParseException {
        String str = value.toString();
        StringBuilder builder = new StringBuilder();
        // position indexes the input, not the mask. It advances only when an input character is
        // used, a literal is matched, or a placeholder slot is filled.
        int[] position = {0};
        for (MaskCharacter character : this.characters) {
            character.getClass();
            boolean hasInput = position[0] < str.length();
            char charAt = hasInput ? str.charAt(position[0]) : (char) 0;
            if (character instanceof LiteralChar) {
                // With mask "###-##" and input "12345", literals are not taken from the value and
                // the output is "123-45". With valueContainsLiterals true, the input must be
                // "123-45"; any other fourth character throws at offset 3.
                builder.append(character.getChar(charAt));
                if (((MaskParser) character.owner).valueContainsLiterals) {
                    if (hasInput && charAt != character.getChar(charAt)) {
                        throw new ParseException("Invalid character: " + charAt, position[0]);
                    }
                    position[0] = position[0] + 1;
                }
            } else if (position[0] >= str.length()) {
                // When the input has run out, the placeholder fills the slot and position still
                // moves past the end.
                builder.append(((MaskParser) character.owner).placeholder);
                position[0] = position[0] + 1;
            } else {
                // The ParseException offset is the input index of the rejected character, which
                // MaskTextWatcher uses to delete that character.
                if (!character.isValidCharacter(charAt)) {
                    throw new ParseException("Invalid character: " + charAt, position[0]);
                }
                builder.append(character.getChar(charAt));
                position[0] = position[0] + 1;
            }
        }
        return builder.toString();
    }
}
