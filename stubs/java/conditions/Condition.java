// Stand-in for an SDK's condition (not served).
package conditions;

public interface Condition {
    boolean test(Object value);
}
