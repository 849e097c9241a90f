/*
 * Orders request for a further page, carrying the page number the caller gives. Two requests are
 * equal exactly when their page numbers match, and the hash is that number, so requests compare
 * and hash by page alone.
 */
package orders;

public final class LoadNewPage extends OrdersRequest {
    /**
     * Stored as given with no range check, so zero or negative values are kept.
     */
    public final int currentPage;

    public LoadNewPage(final int currentPage) {
        super();
        this.currentPage = currentPage;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        else if (!(object instanceof LoadNewPage)) {
            return false;
        }
        else {
            final LoadNewPage loadNewPage = (LoadNewPage)object;
            return this.currentPage == loadNewPage.currentPage;
        }
    }

    @Override
    public final int hashCode() {
        return this.currentPage;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("LoadNewPage(currentPage=");
        sb.append(this.currentPage);
        sb.append(")");
        return sb.toString();
    }
}
