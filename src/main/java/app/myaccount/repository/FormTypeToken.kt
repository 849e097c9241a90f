/*
 * Captures FormModel as a generic type for Gson deserialization.
 */
package app.myaccount.repository

import com.google.gson.reflect.TypeToken
import com.galnevik.android.model.store.form.FormModel

class FormTypeToken : TypeToken<FormModel>()
