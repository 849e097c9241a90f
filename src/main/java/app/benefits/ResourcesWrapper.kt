/*
 * Holds an Android Resources instance and does nothing else.
 */
package app.benefits

import android.content.res.Resources

class ResourcesWrapper (
    val resources: Resources
)
