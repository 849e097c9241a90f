/*
 * Label and value pair whose equality and hashing include the mutable isSelected flag.
 */
package app.model3

data class  SortOption (  val label: String,  val value: String,  var isSelected: Boolean)
