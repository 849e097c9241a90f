/*
 * Groups a SearchCache with a cancellable continuation, which historyDao stores under the plain
 * Continuation type.
 */
package app.search;

import kotlinx.coroutines.CancellableContinuation;
import kotlin.coroutines.Continuation;

public final class SearchDependencies {
    public final SearchCache searchDao;

    public final Continuation historyDao;

    public SearchDependencies(SearchCache searchDao, CancellableContinuation historyDao) {
        this.searchDao = searchDao;
        this.historyDao = historyDao;
    }
}
