/*
 * Lazily supplies the fixed message for a failed inbox message read from local storage.
 */
package com.salesforce.marketingcloud.storage.db

internal object `d_2$a` : () -> String {
	override fun invoke(): String {
		return "Failed to read InboxMessage from our local storage."
	}
}
