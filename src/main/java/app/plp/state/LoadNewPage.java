/*
 * Intent that asks for one page number to be loaded; equals and hashCode look only at page, so two
 * intents for the same page are interchangeable.
 */
package app.plp.state;

import text.StringUtils;

public final class LoadNewPage extends ProductListIntent {
    public final int page;

    public LoadNewPage(int page) {
        this.page = page;
    }

    @Override
    public final String toString() {
        return StringUtils.appendField(new StringBuilder("LoadNewPage(page="), this.page, ")");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadNewPage)) {
            return false;
        }
        if (this.page == ((LoadNewPage) obj).page) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The page number itself serves as the hash; for example, page 3 hashes to 3.
        return this.page;
    }
}
