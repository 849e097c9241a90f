package app.network

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import io.realm.v0_2

/**
 * Gson exclusion strategy that hides every field declared on v0_2 and never excludes a whole
 * class.
 */
class RealmExclusionStrategy : ExclusionStrategy {

    /**
     * Any field declared on v0_2 is skipped, so Gson neither writes it out nor fills it in.
     */
    override fun shouldSkipField(f: FieldAttributes): Boolean {
        return f.a.declaringClass == v0_2::class.java
    }

    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        return false
    }
}
