/*
 * Immutable paging snapshot with the current page, the total pages, a loading flag and a
 * more-pages flag. copy derives a new snapshot from an old one under a bit mask, and equals,
 * hashCode and toString each cover all four fields.
 */
package app.plp.state;


public final class PageState {
    public final int currentPage;
    public final boolean hasMorePages;
    public final boolean isLoadingNewPage;
    public final int totalPages;

    /**
     * Parameters come as currentPage, totalPages, isLoadingNewPage, hasMorePages, an order unlike
     * the field declarations, so pass arguments in this order.
     */
    public PageState(int currentPage, int totalPages, boolean isLoadingNewPage, boolean hasMorePages) {
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        this.isLoadingNewPage = isLoadingNewPage;
        this.hasMorePages = hasMorePages;
    }

    // Each set bit in mask keeps the matching field of pageState; totalPages falls back to 0.
    public static PageState copy(PageState pageState, int currentPage, boolean isLoadingNewPage, boolean hasMorePages, int mask) {
        // Example: mask 10 sets bits 2 and 8, so totalPages and hasMorePages come from pageState
        // while currentPage and isLoadingNewPage come from the arguments.
        int newCurrentPage = (mask & 1) != 0 ? pageState.currentPage : currentPage;
        // With no totalPages parameter, a caller must set bit 2 to keep the old count.
        int newTotalPages = (mask & 2) != 0 ? pageState.totalPages : 0;
        boolean newIsLoadingNewPage = (mask & 4) != 0 ? pageState.isLoadingNewPage : isLoadingNewPage;
        boolean newHasMorePages = (mask & 8) != 0 ? pageState.hasMorePages : hasMorePages;
        return new PageState(newCurrentPage, newTotalPages, newIsLoadingNewPage, newHasMorePages);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PageState(currentPage=");
        sb.append(this.currentPage);
        sb.append(", totalPages=");
        sb.append(this.totalPages);
        sb.append(", isLoadingNewPage=");
        sb.append(this.isLoadingNewPage);
        sb.append(", hasMorePages=");
        return sb.append(this.hasMorePages).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PageState)) {
            return false;
        }
        PageState pageState = (PageState) obj;
        if (this.currentPage != pageState.currentPage) {
            return false;
        }
        if (this.totalPages != pageState.totalPages) {
            return false;
        }
        if (this.isLoadingNewPage != pageState.isLoadingNewPage) {
            return false;
        }
        if (this.hasMorePages == pageState.hasMorePages) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier mix; for currentPage 2, totalPages 5, loading true and
        // hasMorePages false it gives ((2*31+5)*31+1)*31+0 = 64418.
        int hash = ((((this.currentPage * 31) + this.totalPages) * 31) + (this.isLoadingNewPage ? 1 : 0)) * 31;
        return (this.hasMorePages ? 1 : 0) + hash;
    }
}
