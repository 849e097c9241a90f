package collections;

/**
 * The shared empty array that iterators start from before they are given their array.
 */
public final class EmptyArrays {

    public static final EmptyArrays INSTANCE = new EmptyArrays();

    public final Object[] empty = new Object[0];

    private EmptyArrays() {
    }
}
