/*
 * Holds PageContent, a ContentAction that carries a content URL, its PageData and a map of extra
 * values, and flattens it into a Parcel. Reading it back is left to PageContentCreator, which must
 * consume the fields in the order writeToParcel lays them down.
 */
package com.galnevik.android.modules.plp.domain.entities

import app.catalog2.ContentAction
import android.os.Parcel
import android.os.Parcelable
import creators.PageContentCreator

object Action {
    data class PageContent(
        val contentUrl: String,
        val pageData: PageData,
        val extraData: Map<String, Any?>
    ): ContentAction(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(contentUrl)
            // writeParcelable records the concrete PageData subtype along with its fields, so the
            // reader can pick the matching CREATOR.
            out.writeParcelable(pageData, flags)
            // The count comes first so the reader knows how many key/value pairs follow; an empty
            // map writes just 0.
            out.writeInt(extraData.size)
            extraData.forEach {
                out.writeString(it.key)
                // writeValue tags each value with its type; a value of a type Parcel cannot write
                // makes it throw.
                out.writeValue(it.value)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PageContent> = PageContentCreator(18)
        }
    }
}
