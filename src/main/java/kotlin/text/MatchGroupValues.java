/*
 * Presents a regex match's groups as a read-only list of strings backed directly by the matcher.
 * The size counts every group, and each read queries the matcher.
 */
package kotlin.text;

import kotlin.collections.AbstractList;

public final class MatchGroupValues extends AbstractList {
    public final MatcherMatch matchResult;

    public MatchGroupValues(MatcherMatch matchResult) {
        this.matchResult = matchResult;
    }

    @Override
    public final boolean contains(Object element) {
        // Only strings can equal an element, so anything else is rejected without scanning.
        if (!(element instanceof String)) {
            return false;
        }
        return super.contains((String) element);
    }

    @Override
    public final Object get(int index) {
        String group = this.matchResult.matcher.group(index);
        // A group that took no part in the match gives null, which is reported as "". For example,
        // "(a)?b" matched against "b" gives "" at index 1.
        return group == null ? "" : group;
    }

    @Override
    public final int getSize() {
        // Index 0 is the whole match, so a pattern with two groups gives a size of 3.
        return this.matchResult.matcher.groupCount() + 1;
    }

    @Override
    public final int indexOf(Object element) {
        // Non-strings can never be found, so -1 comes back before any lookup.
        if (!(element instanceof String)) {
            return -1;
        }
        return super.indexOf((String) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) element);
    }
}
