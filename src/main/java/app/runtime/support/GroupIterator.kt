/*
 * Walks the top-level groups of a slot table between index and end. It fails fast if the table is
 * being written or is changed during the walk.
 */
package app.runtime.support

import java.util.ConcurrentModificationException

internal class GroupIterator(
	private var index: Int,
	private val end: Int,
	private val table: SlotTable
) : Iterator<Any?> {
	private val expectedModCount: Int

	init {
		// The modification count is captured at creation, and every next call compares against it.
		expectedModCount = table.modCount
		if (table.writing) {
			throw ConcurrentModificationException()
		}
	}

	override fun hasNext(): Boolean = this.index < this.end

	override fun next(): Any? {
		if (table.modCount != expectedModCount) {
			throw ConcurrentModificationException()
		}
		val currentIndex = index
		// The index moves forward by a step computed from table.groups at the current index.
		// hasNext turns false once the index reaches end.
		index += com.facebook.share.internal.d_2.t(currentIndex, table.groups)
		// The returned iterator carries the same expected count, so it also detects later changes
		// to the table.
		return SlotIterator(currentIndex, expectedModCount, table)
	}
}
