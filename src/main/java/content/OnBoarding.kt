/*
 * A home item that wraps one LandingCell as its data.
 */
package content

import com.galnevik.android.model.cms.LandingCell

data class OnBoarding(val data: LandingCell) : HomeItem()
