/*
 * Reads every row returned by a prepared Room query into an ArrayList of SearchHistory objects,
 * mapping the id, text and date columns. call delegates to loadHistory, and both taskId branches
 * there run the same read, so the result does not depend on taskId. The query is released after
 * reading, so each instance handles one call.
 */
package app.search;

import android.database.Cursor;

import app.search.model.SearchHistory;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class HistoryQueryCallable implements Callable {
    public final int taskId;
    public final SearchHistoryDao searchDao;
    public final RoomSQLiteQuery queryExecutor;

    public HistoryQueryCallable(SearchHistoryDao searchHistoryDao, RoomSQLiteQuery roomQuery, int taskId) {
        this.taskId = taskId;
        this.searchDao = searchHistoryDao;
        this.queryExecutor = roomQuery;
    }

    public final ArrayList loadHistory() {
        switch (this.taskId) {
            case 0: {
                SearchHistoryDao searchHistoryDao = this.searchDao;
                RoomDatabase roomDatabase = searchHistoryDao.database;
                RoomSQLiteQuery roomQuery = this.queryExecutor;
                // The false flag skips copying the cursor, and the null argument means no
                // cancellation signal.
                Cursor cursor = DBUtil.query(roomDatabase, roomQuery, false, null);
                try {
                    // Column lookups throw IllegalArgumentException when the query result lacks
                    // id, text or date.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    // Sized to the row count so the list does not regrow; an empty result gives an
                    // empty list, never null.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id is read as an int, while text and date are checked with isNull so
                        // that SQL NULL becomes Java null rather than a string.
                        list.add(new SearchHistory(cursor.getInt(idIndex), cursor.isNull(textIndex) ? null : cursor.getString(textIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex)));
                    }
                    return list;
                } finally {
                    // Closing and releasing in finally frees the cursor and returns the query even
                    // when a column lookup throws; the query must not be run again after this.
                    cursor.close();
                    roomQuery.release();
                }
            }
            default: {
                SearchHistoryDao searchHistoryDao = this.searchDao;
                RoomDatabase roomDatabase = searchHistoryDao.database;
                RoomSQLiteQuery roomQuery = this.queryExecutor;
                Cursor cursor = DBUtil.query(roomDatabase, roomQuery, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        list.add(new SearchHistory(cursor.getInt(idIndex), cursor.isNull(textIndex) ? null : cursor.getString(textIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    roomQuery.release();
                }
            }
        }
    }

    @Override
    public final Object call() {
        switch (this.taskId) {
            case 0:
                return loadHistory();
            default:
                return loadHistory();
        }
    }
}
