/*
 * Locates a DyData value by page, cell and element index; toString labels it DyDataHolder.
 */
package serialization

import com.galnevik.android.modules.plp.data.models.DyData

data class CellTarget(
    val pageIndex: Int,
    val cellIndex: Int,
    val elementIndex: Int,
    val dyData: DyData
) {
    override fun toString(): String =
        "DyDataHolder(pageIndex=$pageIndex, cellIndex=$cellIndex, elementIndex=$elementIndex, dyData=$dyData)"
}
