/*
 * Captures MenuCmsModel as a runtime type so that Gson can deserialize into it.
 */
package app.myaccount.repository

import com.google.gson.reflect.TypeToken
import payment.model.MenuCmsModel

internal class AddressResponseTypeToken : TypeToken<MenuCmsModel>()
