/*
 * Captures CustomerProfileModel as a Gson TypeToken, so its generic type is kept at runtime.
 */
package app.myaccount.repository

import com.google.gson.reflect.TypeToken
import payment.model.CustomerProfileModel

class ProfileTypeToken :
    TypeToken<CustomerProfileModel>()
