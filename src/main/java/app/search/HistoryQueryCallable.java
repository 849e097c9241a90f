package app.search;

import android.database.Cursor;

import app.search.model.SearchHistory;

import cursors.ComposeDetailsSection;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import persistence.RoomDatabase;
import persistence.RoomQuery;

import device.telemetry.CardSaver;

/**
 * Reads search history rows; both task ids run the same query.
 */
public final class HistoryQueryCallable implements Callable {
    public final int taskId;
    public final SearchHistoryDao searchDao;
    public final RoomQuery queryExecutor;

    public HistoryQueryCallable(SearchHistoryDao searchHistoryDao, RoomQuery roomQuery, int taskId) {
        this.taskId = taskId;
        this.searchDao = searchHistoryDao;
        this.queryExecutor = roomQuery;
    }

    /**
     * Both branches are identical: read id, text and date into SearchHistory objects.
     */
    public final ArrayList loadHistory() {
        switch (this.taskId) {
            case 0: {
                SearchHistoryDao searchHistoryDao = this.searchDao;
                RoomDatabase roomDatabase = searchHistoryDao.database;
                RoomQuery roomQuery = this.queryExecutor;
                Cursor cursor = CardSaver.query(roomDatabase, roomQuery);
                try {
                    // Columns are looked up by name, so a change in column order in the query does
                    // not matter.
                    int idIndex = ComposeDetailsSection.getColumnIndex(cursor, "id");
                    int textIndex = ComposeDetailsSection.getColumnIndex(cursor, "text");
                    int dateIndex = ComposeDetailsSection.getColumnIndex(cursor, "date");
                    // Presized to the row count; an empty result gives an empty list.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Null text or date columns stay null rather than becoming empty strings.
                        list.add(new SearchHistory(cursor.getInt(idIndex), cursor.isNull(textIndex) ? null : cursor.getString(textIndex), cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex)));
                    }
                    return list;
                } finally {
                    cursor.close();
                    roomQuery.release();
                }
            }
            default: {
                SearchHistoryDao searchHistoryDao = this.searchDao;
                RoomDatabase roomDatabase = searchHistoryDao.database;
                RoomQuery roomQuery = this.queryExecutor;
                Cursor cursor = CardSaver.query(roomDatabase, roomQuery);
                try {
                    int idIndex = ComposeDetailsSection.getColumnIndex(cursor, "id");
                    int textIndex = ComposeDetailsSection.getColumnIndex(cursor, "text");
                    int dateIndex = ComposeDetailsSection.getColumnIndex(cursor, "date");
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
