package compose

import android.content.res.Resources

/**
 * Names a resource id for debug dumps as "type/entry", for example "id/title".
 */
object ComposeDetailsSection {
    /** Throws [Resources.NotFoundException] when [id] names no resource. */
    @JvmStatic
    fun resourceName(resources: Resources, id: Int): String =
        resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id)
}
