/*
 * Wraps an Android Resources instance in a single read-only property.
 */
package resources

import android.content.res.Resources

class ResourcesHolder(
    val resources: Resources
)
