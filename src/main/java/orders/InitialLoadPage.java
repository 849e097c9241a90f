/*
 * Orders request for the first page, always carrying page 1. Equality and hash use only that page,
 * so all instances equal each other.
 */
package orders;

public final class InitialLoadPage extends OrdersRequest {
    public final int page;

    public InitialLoadPage() {
        super();
        this.page = 1;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        else if (!(object instanceof InitialLoadPage)) {
            return false;
        }
        else {
            final InitialLoadPage initialLoadPage = (InitialLoadPage)object;
            return this.page == initialLoadPage.page;
        }
    }

    @Override
    public final int hashCode() {
        // The hash is the page number itself, so it is 1 for every instance.
        return this.page;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("InitialLoadPage(page=");
        sb.append(this.page);
        sb.append(")");
        return sb.toString();
    }
}
