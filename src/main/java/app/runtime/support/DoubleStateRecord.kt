/*
 * Snapshot record that holds one Double.
 */
package app.runtime.support

import androidx.compose.runtime.snapshots.StateRecord

internal class DoubleStateRecord(
	@JvmField var value: Double
	) : StateRecord() {

	/**
	 * Copies the value from another record. That record must be a DoubleStateRecord or the cast
	 * throws.
	 */
	override fun assign(value: StateRecord) {
		this.value = (value as DoubleStateRecord).value
	}

	override fun create(): StateRecord = DoubleStateRecord(value)
}
