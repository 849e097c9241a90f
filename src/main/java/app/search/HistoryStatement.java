package app.search;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.search.model.SearchHistory;

/**
 * The prepared statements of the "history" table: 0 deletes the given entry, 1 deletes the row
 * whose id is bound as the first parameter, 2 clears the table.
 */
public final class HistoryStatement extends EntityDeletionOrUpdateAdapter<SearchHistory> {
    public final int kind;

    public HistoryStatement(RoomDatabase database) {
        this(database, 0);
    }

    public HistoryStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @NonNull
    @Override
    protected String createQuery() {
        switch (kind) {
            case 0:
                return "DELETE FROM `history` WHERE `id` = ?";
            case 1:
                return "DELETE FROM history WHERE id = ?";
            default:
                return "DELETE FROM history";
        }
    }

    @Override
    protected void bind(@NonNull SupportSQLiteStatement statement, SearchHistory entity) {
        statement.bindLong(1, entity.getId());
    }
}
