package creators

import android.os.Parcel
import android.os.Parcelable
import com.galnevik.android.modules.plp.domain.entities.Action
import com.galnevik.android.modules.plp.domain.entities.PageData

/**
 * Parcelable.Creator of the product list's page content (id 18). It reads the fields back in the
 * order that Action.PageContent.writeToParcel writes them: the URL, the page data, the number of
 * extra entries, then each key and value.
 */
class PageContentCreator(val id: Int) : Parcelable.Creator<Action.PageContent> {

    override fun createFromParcel(parcel: Parcel): Action.PageContent {
        val contentUrl = parcel.readString()!!
        val pageData = parcel.readParcelable<PageData>(PageData::class.java.classLoader)!!
        val size = parcel.readInt()
        val extraData = LinkedHashMap<String, Any?>(size)
        repeat(size) {
            extraData[parcel.readString()!!] = parcel.readValue(Action.PageContent::class.java.classLoader)
        }
        return Action.PageContent(contentUrl, pageData, extraData)
    }

    override fun newArray(size: Int): Array<Action.PageContent?> = arrayOfNulls(size)
}
