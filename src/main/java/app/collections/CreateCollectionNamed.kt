/*
 * A PageLoadState that carries one name, and equality compares only that name.
 */
package app.collections

import app.collections.PageLoadState

data class CreateCollectionNamed(val name: String) : PageLoadState() {
  /**
   * Prints under the name CreateCollection, with the field shown as name.
   */
  override fun toString(): String = "CreateCollection(name=$name)"
}
