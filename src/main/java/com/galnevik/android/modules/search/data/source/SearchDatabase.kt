package com.galnevik.android.modules.search.data.source

import database.DatabaseBase
import app.search.SearchHistoryDao

abstract class SearchDatabase : DatabaseBase() {
    /**
     * Single access point for stored search history.
     */
    abstract fun getHistoryDao(): SearchHistoryDao
}
