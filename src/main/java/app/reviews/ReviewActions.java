/*
 * Declares ReviewActions as an interface with no members.
 */
package app.reviews;

public interface ReviewActions {

}
