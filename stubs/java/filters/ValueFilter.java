// Stand-in for an SDK's value predicate (not served).
package filters;

public interface ValueFilter {
    boolean test(Object value);
}
