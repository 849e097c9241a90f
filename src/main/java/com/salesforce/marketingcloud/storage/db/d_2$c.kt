/*
 * Lazily supplies the fixed message for an inbox message update that failed building
 * ContentValues.
 */
package com.salesforce.marketingcloud.storage.db

internal object `d_2$c` : () -> String {
	override fun invoke(): String {
		return "Unable to create ContentValues for InboxMessage.  Update failed"
	}
}
