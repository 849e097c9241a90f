package callbacks;

/**
 * Takes a row out of a list when the row asks to be removed (a countdown banner that ran out).
 */
public interface ItemRemovalCallback {
    void removeItem(int position);
}
