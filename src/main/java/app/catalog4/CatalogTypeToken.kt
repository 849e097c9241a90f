package app.catalog4

import com.google.gson.reflect.TypeToken
import com.galnevik.android.model.catalog.DyMetadata

// Type token capturing DyMetadata so that DyMetadata is retained in the JVM generic
// signature of CatalogTypeToken.
internal class CatalogTypeToken : TypeToken<DyMetadata>()
