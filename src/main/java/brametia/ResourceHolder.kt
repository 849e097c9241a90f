/*
 * Wraps an Android Resources instance and exposes it as a read-only property.
 */
package brametia

import android.content.res.Resources

class ResourceHolder(
    val resources: Resources
)
