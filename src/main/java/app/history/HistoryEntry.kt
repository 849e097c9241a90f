package app.history

import java.util.Date

/**
 * An entry of a history list, sorted newest first by its date.
 */
interface HistoryEntry {
    val sortDate: Date?
}
