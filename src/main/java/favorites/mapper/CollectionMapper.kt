package favorites.mapper

import com.galnevik.android.modules.favorites.data.models.CollectionModel
import app.collection.Collection2
import app.collection.CollectionProductItem

fun CollectionModel.toCollection(): Collection2 {
    return Collection2(
        id = id,
        name = name,
        productsCount = productsCount ?: pagination?.itemCount ?: 0,
        isDefault = default,
        products = products.map {
            // Missing fields fall back to empty strings, zero or false, so items never carry
            // nulls.
            CollectionProductItem(
                sku = it.key,
                name = it.value.name.orEmpty(),
                price = it.value.price?.toDouble() ?: 0.0,
                image = it.value.image.orEmpty(),
                hasStock = (it.value.stock ?: 0) > 0,
                simpleSku = it.value.simpleSku.orEmpty(),
                id = it.value.id ?: 0,
                brandName = it.value.brand?.name.orEmpty(),
                slug = it.value.slug.orEmpty(),
                hasFreeShipping = it.value.hasFreeShipping ?: false,
                isActive = it.value.active ?: false,
                isImported = it.value.imported ?: false,
                membershipLevel = it.value.galnevikPlusLevel ?: 0,
                originalPrice = it.value.originalPrice?.toDouble() ?: 0.0,
                percentageOff = it.value.percentageOff?.toDouble() ?: 0.0,
                warranty = (it.value.attributes?.get("product_warranty") as? String).orEmpty(),
                conditionType = (it.value.attributes?.get("condition_type") as? String).orEmpty(),
            )
        }
    )
}

/**
 * Maps a collection from the server to the app's collection.
 */
object CollectionMapper {
    infix fun toCollection(model: CollectionModel): Collection2 = model.toCollection()
}
