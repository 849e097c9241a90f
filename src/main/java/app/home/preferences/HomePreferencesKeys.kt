package app.home.preferences

import l3.d_2

object HomePreferencesKeys {
    /**
     * Keys are built once at object initialisation; renaming a key string orphans stored values.
     */
    val lastAppUpdateDateKey = d_2("last_app_update_date")
    val isFirstOpenAppKey = d_2("is_first_open_app")
}
