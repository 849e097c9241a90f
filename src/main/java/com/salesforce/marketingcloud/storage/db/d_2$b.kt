/*
 * Lazily supplies the fixed message for a region that could not be read from the database.
 */
package com.salesforce.marketingcloud.storage.db

internal object `d_2$b` : () -> String {
	override fun invoke(): String {
		return "Unable to read region from DB"
	}
}
