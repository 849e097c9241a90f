package callbacks

import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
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
}
