package kotlin.text;

import java.util.regex.Matcher;

/**
 * A regex match as MatchGroupValues (its group list) reads it: the matcher that made the match.
 * The standard library's own match result class (MatcherMatchResult) is internal to it, and a
 * class of that name here would stand in for it on the class path.
 */
public final class MatcherMatch {
    public final Matcher matcher;

    public MatcherMatch(Matcher matcher) {
        this.matcher = matcher;
    }
}
