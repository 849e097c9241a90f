/*
 * Defines the kinds of page a PageContent can point at, each a Parcelable subtype that writes its
 * own fields and gives Parcel a matching creator class to read them back. Data classes write their
 * properties in declaration order, and each creator reads them in that same order, so adding or
 * reordering a field means changing both sides. The two singleton objects carry no data but still
 * write a placeholder int, which their creators read and discard.
 */
package com.galnevik.android.modules.plp.domain.entities

import android.os.Parcel
import android.os.Parcelable

sealed class PageData : Parcelable {
    object Unknown : PageData() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // This is a placeholder value; UnknownCreator reads it and returns this same instance,
            // so identity survives a round trip.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Unknown> = UnknownCreator()
    }

    data class Brand(
        val brand: String
    ): PageData() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(brand)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Brand> = BrandCreator()
        }
    }

    data class Category(
        val id: Int,
        val slug: String
    ) : PageData() {
        override fun describeContents(): Int = 0

        /**
         * Int first, then slug; CategoryCreator reads them in this order.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(id)
            out.writeString(slug)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Category> = CategoryCreator()
        }
    }

    data class CategoryBrand(
        val category: String,
        val brand: String
    ) : PageData() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(category)
            out.writeString(brand)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CategoryBrand> = CategoryBrandCreator()
        }
    }

    object Seller : PageData() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Same placeholder scheme as Unknown; SellerCreator discards it.
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Seller> = SellerCreator()
    }

    data class Campaign(
        val id: String
    ) : PageData() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Campaign> = CampaignCreator()
        }
    }

    data class Search(val query: String) : PageData() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(query)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Search> = SearchCreator()
        }
    }
}
