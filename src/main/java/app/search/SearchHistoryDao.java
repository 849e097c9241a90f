/*
 * Holds the Room database, the insert adapter and three statement objects that the search
 * callables use. HistoryWriteCallable takes insertAction and deleteAction, and DeleteByIdCallable
 * binds an id into updateAction.
 */
package app.search;

import com.galnevik.android.modules.search.data.source.SearchDatabase;

import androidx.room.RoomDatabase;

public final class SearchHistoryDao {
    public final RoomDatabase database;

    public final adapters.SearchHistoryInsertionAdapter insertAction;

    public final HistoryStatement deleteAction;

    public final HistoryStatement updateAction;

    public final HistoryStatement clearAction;

    public SearchHistoryDao(SearchDatabase database) {
        this.database = database;
        this.insertAction = new adapters.SearchHistoryInsertionAdapter(this, database, 7);
        this.deleteAction = new HistoryStatement(database);
        this.updateAction = new HistoryStatement(database, 1);
        this.clearAction = new HistoryStatement(database, 2);
    }
}
