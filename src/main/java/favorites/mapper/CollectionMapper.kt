package favorites.mapper

import com.galnevik.android.modules.favorites.data.models.CollectionModel
import app.collection.CollectionProductItem
import favoritesmodel.FavoritesCollection

fun CollectionModel.toCollection(): FavoritesCollection {
    return FavoritesCollection(
        id = id,
        name = name,
        productCount = productsCount ?: pagination?.itemCount ?: 0,
        default = default,
        list = products.map {
            // Missing fields fall back to empty strings, zero or false, so items never carry
            // nulls.
            CollectionProductItem(
                id = it.key,
                name = it.value.name.orEmpty(),
                price = it.value.price?.toDouble() ?: 0.0,
                imageUrl = it.value.image.orEmpty(),
                isInStock = (it.value.stock ?: 0) > 0,
                simpleSku = it.value.simpleSku.orEmpty(),
                sellerId = it.value.id ?: 0,
                sellerName = it.value.brand?.name.orEmpty(),
                slug = it.value.slug.orEmpty(),
                freeShipping = it.value.hasFreeShipping ?: false,
                active = it.value.active ?: false,
                imported = it.value.imported ?: false,
                galnevikPlusLevel = it.value.galnevikPlusLevel ?: 0,
                originalPrice = it.value.originalPrice?.toDouble() ?: 0.0,
                percentageOff = it.value.percentageOff?.toDouble() ?: 0.0,
                warranty = (it.value.attributes?.get("product_warranty") as? String).orEmpty(),
                condition = (it.value.attributes?.get("condition_type") as? String).orEmpty(),
            )
        }
    )
}
