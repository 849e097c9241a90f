/*
 * Gson type token that describes LandingCell for generic deserialization.
 */
package app.myaccount.repository

import com.google.gson.reflect.TypeToken
import com.galnevik.android.model.cms.LandingCell

class CmsContentTypeToken : TypeToken<LandingCell>()
