package kotlin.text;

import java.util.regex.Matcher;

/**
 * A regex match as e_2 (its group list) reads it: the matcher that made the match. The standard
 * library's own match result class is internal to it.
 */
public final class h_2 {
    public final Matcher a;

    public h_2(Matcher matcher) {
        this.a = matcher;
    }
}
