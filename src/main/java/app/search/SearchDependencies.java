package app.search;

import cancellation.CancellableContinuation;
import cancellation.ResultContinuation;

/**
 * Holds the search cache and a continuation passed in from outside.
 */
public final class SearchDependencies {
    public final SearchCache searchDao;

    public final ResultContinuation historyDao;

    public SearchDependencies(SearchCache searchDao, CancellableContinuation historyDao) {
        this.searchDao = searchDao;
        this.historyDao = historyDao;
    }
}
