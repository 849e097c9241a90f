package favorites.mapper

import com.galnevik.android.modules.favorites.data.models.CollectionModel
import com.galnevik.android.modules.favorites.data.models.ProductModel
import app.collection.FavoritesCollection
import app.collection.CollectionProductItem

fun CollectionModel.toCollection(): FavoritesCollection {
    return FavoritesCollection(
        id = id,
        name = name,
        productsCount = productsCount ?: pagination?.itemCount ?: 0,
        isDefault = default,
        products = products.map { it.value.mapToProductItem(it.key) }
    )
}

/**
 * Maps one product of a collection to the app's product item; the sku is the key it is stored
 * under, or its config sku.
 */
fun ProductModel.mapToProductItem(sku: String = configSku.orEmpty()): CollectionProductItem {
    // Missing fields fall back to empty strings, zero or false, so items never carry nulls.
    return CollectionProductItem(
        sku = sku,
        name = name.orEmpty(),
        price = price?.toDouble() ?: 0.0,
        image = image.orEmpty(),
        hasStock = (stock ?: 0) > 0,
        simpleSku = simpleSku.orEmpty(),
        id = id ?: 0,
        brandName = brand?.name.orEmpty(),
        slug = slug.orEmpty(),
        hasFreeShipping = hasFreeShipping ?: false,
        isActive = active ?: false,
        isImported = imported ?: false,
        membershipLevel = galnevikPlusLevel ?: 0,
        originalPrice = originalPrice?.toDouble() ?: 0.0,
        percentageOff = percentageOff?.toDouble() ?: 0.0,
        warranty = (attributes?.get("product_warranty") as? String).orEmpty(),
        conditionType = (attributes?.get("condition_type") as? String).orEmpty(),
    )
}

/**
 * Maps a collection from the server to the app's collection.
 */
object CollectionMapper {
    infix fun toCollection(model: CollectionModel): FavoritesCollection = model.toCollection()
}
