package migration

import androidx.datastore.core.DataMigration

/**
 * Runs the data migrations over the current data in order: each one that wants to migrate does so,
 * and its clean-up is collected to run after the data was written.
 */
class MigrationTransform(
    private val migrations: List<Any?>,
    private val cleanUps: MutableList<suspend () -> Unit>,
    @Suppress("UNUSED_PARAMETER") completion: Any?
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke(data: Any?): Any? {
        var current = data
        for (migration in migrations) {
            migration as DataMigration<Any?>
            if (migration.shouldMigrate(current)) {
                cleanUps.add { migration.cleanUp() }
                current = migration.migrate(current)
            }
        }
        return current
    }
}
