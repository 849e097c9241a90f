package migration

/** The data store's first write: runs the transform over the stored data and keeps its result. */
interface DataInitializer {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any?
}
