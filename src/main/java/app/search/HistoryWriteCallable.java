/*
 * Runs one write on the search history table inside a Room transaction. taskId 0 inserts entry
 * through the DAO's insertion adapter, and any other value removes it through deleteAction. call
 * forwards to updateHistory for every taskId, which returns Unit on success.
 */
package app.search;

import app.search.model.SearchHistory;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.RoomDatabase;

public final class HistoryWriteCallable implements Callable {
    public final int taskId;
    public final SearchHistoryDao searchDao;
    public final SearchHistory entry;

    public HistoryWriteCallable(SearchHistoryDao searchHistoryDao, SearchHistory searchHistory, int taskId) {
        this.taskId = taskId;
        this.searchDao = searchHistoryDao;
        this.entry = searchHistory;
    }

    public final Unit updateHistory() {
        switch (this.taskId) {
            case 0: {
                SearchHistoryDao searchHistoryDao = this.searchDao;
                RoomDatabase roomDatabase = searchHistoryDao.database;
                // The write commits only if setTransactionSuccessful is reached; if insert throws,
                // endTransaction in finally rolls it back and the exception propagates.
                roomDatabase.beginTransaction();
                try {
                    searchHistoryDao.insertAction.insert(this.entry);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            default: {
                SearchHistoryDao searchHistoryDao = this.searchDao;
                RoomDatabase roomDatabase = searchHistoryDao.database;
                roomDatabase.beginTransaction();
                try {
                    // This branch uses the same transaction pattern as the insert branch, so a
                    // failed delete also leaves the table unchanged.
                    searchHistoryDao.deleteAction.handle(this.entry);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.taskId) {
            case 0:
                return updateHistory();
            default:
                return updateHistory();
        }
    }
}
