/*
 * Captures CmrPointsInformationModel as a runtime type for Gson deserialization.
 */
package app.myaccount.repository

import com.google.gson.reflect.TypeToken
import payment.model.CmrPointsInformationModel

internal class GenericResponseTypeToken : TypeToken<CmrPointsInformationModel>()
