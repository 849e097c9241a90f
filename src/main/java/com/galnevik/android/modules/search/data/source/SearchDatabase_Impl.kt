/*
 * Concrete Room database behind SearchDatabase, backing a single table, history. createOpenHelper
 * wires a RoomOpenHelper with an OpenDelegate into the helper factory from the configuration.
 * createInvalidationTracker registers history for change notifications. No auto-migrations,
 * auto-migration specs or type converters are declared. The DAO is created lazily on first request
 * and then reused.
 */
package com.galnevik.android.modules.search.data.source

import callbacks.OpenDelegate
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import app.search.SearchHistoryDao
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("unchecked_cast")
public class SearchDatabase_Impl : SearchDatabase() {
  /**
   * Created on first use and reused for every later getHistoryDao call on this database instance.
   */
  private val _historyDao: Lazy<SearchHistoryDao> = lazy {
    SearchHistoryDao(this)
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The two hash strings are handed to RoomOpenHelper together with the delegate that handles
    // opening the database.
    val _openCallback = RoomOpenHelper(config, OpenDelegate(this, 1, 1),
        "b8d3328a4933dcac420ffb1ee73ae16b", "baee63249235a883320e5c5be8187662")
    val _sqliteConfig = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
    // The actual SQLite helper comes from the factory in the configuration, so the database
    // builder decides which implementation is used.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // Empty maps: there are no shadow tables or views, only the history table is observed.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "history")
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // The DAO is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(SearchHistoryDao::class.java, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun clearAllTables() {
    // Clearing the table does disk work, so calling this on the main thread is rejected.
    super.assertNotMainThread()
    val _db = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      _db.execSQL("DELETE FROM `history`")
      super.setTransactionSuccessful()
    } finally {
      // Runs even if the DELETE throws. Without setTransactionSuccessful, the transaction then
      // ends without committing.
      super.endTransaction()
    }
  }

  public override fun getHistoryDao(): SearchHistoryDao = _historyDao.value
}
