/*
 * Chooses between Gson and Moshi for each Retrofit body, using a UseMoshi annotation as the
 * switch. Each lookup builds a fresh converter factory from the companion, configured with the
 * app's adapters, and delegates to it. With no annotations it returns null, so Retrofit falls back
 * to its built-in converters or reports that no converter exists.
 */
package app.network

import app.moshi.IndexedAdapterFactory
import com.squareup.moshi.Moshi
import formats.DateFormats
import com.google.gson.GsonBuilder
import com.galnevik.android.model.category.CategoryListRequestModelSerializer
import com.galnevik.android.model.entities.CatalogRequestModel
import com.galnevik.android.shared.network.DateAdapter
import com.galnevik.android.shared.network.NullToSafeBooleanAdapter
import com.galnevik.android.shared.network.NullToSafeDoubleAdapter
import com.galnevik.android.shared.network.NullToSafeStringAdapter
import com.galnevik.android.shared.network.SimpleImageResponseAdapter
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiConverterFactory : Converter.Factory() {

    override fun requestBodyConverter(type: Type,
                                      parameterAnnotations: Array<Annotation>, methodAnnotations: Array<Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        if (parameterAnnotations.isNotEmpty()) {
            // Only the first parameter annotation is checked, so UseMoshi must come before Body on
            // the parameter. Any other first annotation selects Gson.
            return if (parameterAnnotations[0] is UseMoshi) {
                createMoshiConverterFactory().requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
            } else {
                createGsonConverterFactory().requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
            }
        }
        return null
    }

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        if (annotations.isNotEmpty()) {
            // These annotations belong to the service method, so UseMoshi must come before the
            // HTTP verb annotation to get a Moshi response.
            return if (annotations[0] is UseMoshi) {
                createMoshiConverterFactory().responseBodyConverter(type, annotations, retrofit)
            } else {
                createGsonConverterFactory().responseBodyConverter(type, annotations, retrofit)
            }
        }
        return null
    }

    companion object {

        @JvmStatic
        fun createGsonConverterFactory(): GsonConverterFactory {
            val gsonBuilder = GsonBuilder()
            // Gson drops fields declared on RealmObject, writes dates with the shared pattern and
            // serializes CatalogRequestModel through its own serializer.
            gsonBuilder.setExclusionStrategies(RealmExclusionStrategy())
            gsonBuilder.setDateFormat(DateFormats.DATE_FORMAT_YEAR_MONTH_DAY_TIME.pattern)
            gsonBuilder.registerTypeAdapter(CatalogRequestModel::class.java, CategoryListRequestModelSerializer())
            return GsonConverterFactory.create(gsonBuilder.create())
        }

        @JvmStatic
        fun createMoshiConverterFactory(): MoshiConverterFactory {
            // Adapters added earlier take precedence in Moshi's lookup, so these are consulted
            // before the indexed factory and before Moshi's built-in adapters.
            val moshiBuilder = Moshi.Builder()
            moshiBuilder.add(DateAdapter)
            moshiBuilder.add(NullToSafeStringAdapter)
            moshiBuilder.add(NullToSafeBooleanAdapter)
            moshiBuilder.add(NullToSafeDoubleAdapter)
            moshiBuilder.add(SimpleImageResponseAdapter)

            // appended after the adapters registered so far
            moshiBuilder.add(IndexedAdapterFactory(5))

            return MoshiConverterFactory.create(moshiBuilder.build())
        }
    }
}
