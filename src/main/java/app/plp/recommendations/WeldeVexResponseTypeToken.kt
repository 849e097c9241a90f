/*
 * Gives Gson the WeldeVexResponseModel type for deserializing responses.
 */
package app.plp.recommendations

import com.galnevik.android.modules.plp.data.models.WeldeVexResponseModel

class WeldeVexResponseTypeToken : com.google.gson.reflect.TypeToken<WeldeVexResponseModel>()
