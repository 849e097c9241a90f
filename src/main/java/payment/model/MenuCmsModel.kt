/*
 * Holds an optional list of LandingCell items that Java serialization can save and restore.
 */
package payment.model

import com.galnevik.android.model.cms.LandingCell
import java.io.Serializable

data class MenuCmsModel(val items: List<LandingCell>? = null) : Serializable {
    companion object {
        const val serialVersionUID = 123L
    }
}
