/*
 * Captures the generic type TokenizeCardModel so Gson can deserialize into it.
 */
package app.myaccount.repository

import com.google.gson.reflect.TypeToken
import payment.model.TokenizeCardModel

class CardResponseTypeToken : TypeToken<TokenizeCardModel>()
