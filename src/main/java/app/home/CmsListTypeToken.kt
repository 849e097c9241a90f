/*
 * Type token keeping List<TopMenuItem> in this class's generic superclass signature.
 */
package app.home

import com.google.gson.reflect.TypeToken
import com.galnevik.android.model.cms.TopMenuItem

internal class CmsListTypeToken : TypeToken<List<TopMenuItem>>()
