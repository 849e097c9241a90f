/*
 * Room database declaration that exposes the search history DAO.
 */
package com.galnevik.android.modules.search.data.source

import androidx.room.RoomDatabase
import app.search.SearchHistoryDao

abstract class SearchDatabase : RoomDatabase() {
    abstract fun getHistoryDao(): SearchHistoryDao
}
