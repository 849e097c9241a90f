/*
 * Three shared instances of this HomeItem subtype, told apart only by identity because the class
 * adds no state of its own.
 */
package content;

public final class Variant extends HomeItem {

    public static final Variant PrimaryInstance = new Variant();
    public static final Variant SecondaryInstance = new Variant();
    public static final Variant TertiaryInstance = new Variant();
}
