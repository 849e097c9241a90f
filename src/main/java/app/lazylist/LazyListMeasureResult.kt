/*
 * Holds the result of one lazy list measurement: the first item with its index and offset, the
 * visible items, the viewport bounds and the item total. Size, alignment lines and placement are
 * forwarded to the wrapped LayoutResult.
 */
package app.lazylist

import measure.LayoutResult

import scrolling.ScrollOrientation

class LazyListMeasureResult(
    val firstItem: LazyListMeasuredItem?,
    val firstItemIndex: Int,
    val reverseDirection: Boolean,
    firstItemOffset: Float,
    measureResult: LayoutResult,
    visibleItemsInfo: List<LazyListMeasuredItem>,
    val viewportStart: Int,
    val viewportEnd: Int,
    override val orientation: ScrollOrientation,
    override val totalItemCount: Int,
) : LazyLayoutInfo, LayoutResult {
    val firstItemOffset: Float
    override val visibleItemsInfo: List<LazyListMeasuredItem>
    val measureResult: LayoutResult

    /**
     * Negates viewportStart, so 24 gives -24.
     */
    override val firstIndex: Int
        get() = -viewportStart
    override val length: Long
        get() = com.facebook.login.z_2.m(getWidth(), getHeight())

    init {
        this.firstItemOffset = firstItemOffset
        this.visibleItemsInfo = visibleItemsInfo
        this.measureResult = measureResult
    }

    override fun alignmentLines(): Map<*, *> {
        return measureResult.alignmentLines()
    }

    /**
     * Reports viewportEnd rather than the size of visibleItemsInfo.
     */
    override fun getVisibleCount(): Int {
        return viewportEnd
    }

    override fun placeChildren() {
        measureResult.placeChildren()
    }

    override fun getHeight(): Int {
        return measureResult.getHeight()
    }

    override fun getWidth(): Int {
        return measureResult.getWidth()
    }
}
