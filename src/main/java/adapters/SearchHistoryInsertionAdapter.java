package adapters;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.search.SearchHistoryDao;
import app.search.model.SearchHistory;

/**
 * Inserts a search history entry into the "history" table; an entry with id 0 gets a new id, and
 * an entry whose id is already stored replaces that row.
 */
public final class SearchHistoryInsertionAdapter extends EntityInsertionAdapter<SearchHistory> {
    public final SearchHistoryDao dao;
    public final int kind;

    public SearchHistoryInsertionAdapter(SearchHistoryDao dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @NonNull
    @Override
    protected String createQuery() {
        return "INSERT OR REPLACE INTO `history` (`id`,`text`,`date`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, SearchHistory entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getText());
        statement.bindString(3, entity.getDate());
    }
}
