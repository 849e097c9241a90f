/*
 * A snapshot-aware Double state backed by a chain of DoubleStateRecord values. Reads go through
 * readable and writes through overwritableRecord under the snapshot lock. Every real change is
 * reported with notifyWrite. Concurrent writes merge only when both sides hold the same value.
 */
package app.runtime.support

import app.runtime.snapshot.SnapshotMutableState
import app.runtime.snapshot.StateObject
import app.runtime.snapshot.StateRecord
import app.runtime.snapshot.current
import app.runtime.snapshot.currentSnapshot
import app.runtime.snapshot.lock
import app.runtime.snapshot.notifyWrite
import app.runtime.snapshot.overwritableRecord
import app.runtime.snapshot.readable

internal abstract class MutableDoubleState(value: Double) : StateObject, SnapshotMutableState<Double>,
    State<Double>, MutableState<Double> {
    var stateRecord = DoubleStateRecord(value)

    override var value: Double
        get() = (readable(stateRecord, this) as DoubleStateRecord).value
        set(value) {
            // Writing the same value that the current record holds does nothing, so no write
            // notification is sent.
            val record = current(stateRecord) as DoubleStateRecord
            if (record.value != value) {
                val head = stateRecord
                // The write snapshot is looked up and the record is written under the lock. The
                // notification is sent after the lock is released.
                val snapshot = synchronized(lock) {
                    val writeSnapshot = currentSnapshot()
                    (overwritableRecord(head, this, writeSnapshot, record) as DoubleStateRecord).value = value
                    writeSnapshot
                }
                notifyWrite(snapshot, this)
            }
        }

    @Suppress("UNCHECKED_CAST")
    override fun policy(): SnapshotMutationPolicy<Double> =
        StructuralEqualityPolicy as SnapshotMutationPolicy<Double>

    override fun firstStateRecord(): StateRecord = stateRecord

    /**
     * The given record becomes the new head of the chain. It must be a DoubleStateRecord.
     */
    override fun prepend(value: StateRecord) {
        stateRecord = value as DoubleStateRecord
    }

    override fun component(
        previous: StateRecord,
        current: StateRecord,
        applied: StateRecord
    ): StateRecord? {
        // For example, if both sides wrote 2.5 the current record is kept. If they wrote different
        // values, null is returned and the records are not merged here.
        return if ((current as DoubleStateRecord).value == (applied as DoubleStateRecord).value) {
            current
        } else {
            null
        }
    }

    override fun toString(): String =
        "MutableDoubleState(value=${(current(stateRecord) as DoubleStateRecord).value})@${hashCode()}"
}
