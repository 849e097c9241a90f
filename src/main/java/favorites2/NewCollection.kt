/*
 * Row that holds a create callback returning any nullable value.
 */
package favorites2


data class NewCollection(val create: () -> Any?) : CollectionRow()
