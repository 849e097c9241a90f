package app.search

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.search.model.SearchHistory
import java.util.concurrent.Callable

/*
 * The history DAO's queries, run off the main thread through Room's coroutine support on the
 * DAO's own statements and callables.
 */

/** The stored entries whose text is exactly text. */
suspend fun SearchHistoryDao.getCurrentItem(text: String): List<SearchHistory> {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM history WHERE text = ?", 1)
    query.bindString(1, text)
    @Suppress("UNCHECKED_CAST")
    return CoroutinesRoom.execute(database, false, null, HistoryQueryCallable(this, query, 0) as Callable<List<SearchHistory>>)
}

/** Every stored entry, the most recent first. */
suspend fun SearchHistoryDao.getAllSearchedItems(): List<SearchHistory> {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM history ORDER BY date DESC", 0)
    @Suppress("UNCHECKED_CAST")
    return CoroutinesRoom.execute(database, false, null, HistoryQueryCallable(this, query, 1) as Callable<List<SearchHistory>>)
}

/** Adds an entry; an entry with id 0 gets a new id. */
suspend fun SearchHistoryDao.insertSearchedItem(entry: SearchHistory) {
    CoroutinesRoom.execute(database, true, HistoryWriteCallable(this, entry, 0))
}

/** Stores an entry over the row of its id: the insert statement replaces a stored id. */
suspend fun SearchHistoryDao.updateSearchedItem(entry: SearchHistory) {
    CoroutinesRoom.execute(database, true, HistoryWriteCallable(this, entry, 0))
}

/** Removes the entry with the given id. */
suspend fun SearchHistoryDao.deleteSearchedItem(id: Int) {
    CoroutinesRoom.execute(database, true, DeleteByIdCallable(this, id, 0))
}

/** Removes every entry. */
suspend fun SearchHistoryDao.clearSearchedItems() {
    CoroutinesRoom.execute(database, true, Callable {
        val statement = clearAction.acquire()
        try {
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            clearAction.release(statement)
        }
    })
}
