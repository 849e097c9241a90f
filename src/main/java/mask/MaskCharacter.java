package mask;

/**
 * One position of an input mask (app.di.MaskParser, whose instance is the owner): as it stands it
 * accepts any character and keeps it as typed; LiteralChar and MaskCharMatcher narrow that.
 */
public class MaskCharacter {

    public final Object owner;

    public MaskCharacter(Object owner) {
        this.owner = owner;
    }

    public boolean isValidCharacter(char c) {
        return true;
    }

    public char getChar(char c) {
        return c;
    }
}
