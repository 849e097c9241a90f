/*
 * Value type with no fields whose instances are all interchangeable: equals holds for any two
 * instances, every instance hashes to 36, and all print the same text.
 */
package app.home.preferences;

// Request with fixed paging: first page, five reviews per page.
public final class ReviewsRequestModel {
    
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReviewsRequestModel)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        return 36;
    }
    
    @Override
    public final String toString() {
        return "ReviewsRequestModel(page=1, pageSize=5)";
    }
}
