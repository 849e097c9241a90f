package callbacks

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates and drops the tables of a Room database for its open helper. Schema 1 is the search
 * database: the "history" table of searched texts with the date each was last searched.
 */
class OpenDelegate(
    private val database: RoomDatabase,
    private val schema: Int,
    version: Int,
) : RoomOpenHelper.Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        when (schema) {
            1 -> db.execSQL("CREATE TABLE IF NOT EXISTS `history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `date` TEXT NOT NULL)")
        }
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        when (schema) {
            1 -> db.execSQL("DROP TABLE IF EXISTS `history`")
        }
    }

    override fun onCreate(db: SupportSQLiteDatabase) = Unit

    override fun onOpen(db: SupportSQLiteDatabase) = Unit

    /** Compares a stored table with the one this schema creates. */
    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        if (schema != 1) return RoomOpenHelper.ValidationResult(true, null)
        val columns = hashMapOf(
            "id" to TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY),
            "text" to TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
            "date" to TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY),
        )
        val expected = TableInfo("history", columns, HashSet(), HashSet())
        val found = TableInfo.read(db, "history")
        return if (expected == found) {
            RoomOpenHelper.ValidationResult(true, null)
        } else {
            RoomOpenHelper.ValidationResult(false, "history(app.search.model.SearchHistory).\n Expected:\n$expected\n Found:\n$found")
        }
    }
}
