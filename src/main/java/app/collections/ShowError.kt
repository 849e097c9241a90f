/*
 * A PageAction that holds an error message, which callers may omit when constructing it.
 */
package app.collections

import kotlin.String
import app.collections.PageAction

data class ShowError(val message: String = "") : PageAction()
