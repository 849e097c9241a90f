package app.network

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import io.realm.RealmObject

/**
 * Gson exclusion strategy that hides every field declared on RealmObject and never excludes a whole
 * class.
 */
class RealmExclusionStrategy : ExclusionStrategy {

    /**
     * Any field declared on RealmObject is skipped, so Gson neither writes it out nor fills it in.
     */
    override fun shouldSkipField(f: FieldAttributes): Boolean {
        return f.declaringClass == RealmObject::class.java
    }

    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        return false
    }
}
