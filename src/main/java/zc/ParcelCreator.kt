package zc

import android.os.Parcel
import android.os.Parcelable
import com.galnevik.android.common.ui.alerts.DialogConfig
import com.galnevik.android.common.ui.component.Action

/**
 * One Parcelable.Creator shared by several classes; the id picks the class. Each case reads the
 * fields back in the order that the class's writeToParcel writes them.
 */
class ParcelCreator<T>(private val id: Int) : Parcelable.Creator<T> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): T = when (id) {
        9 -> DialogConfig(
            title = parcel.readString()!!,
            description = parcel.readString()!!,
            buttonTextPositive = parcel.readString()!!,
            buttonTextNegative = parcel.readString()!!,
            imageRes = parcel.readInt(),
            isButtonOutline = parcel.readInt() != 0,
            isCancelable = parcel.readInt() != 0,
        )
        10 -> Action(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        else -> throw IllegalArgumentException("No parcel creator $id")
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = when (id) {
        9 -> arrayOfNulls<DialogConfig>(size)
        10 -> arrayOfNulls<Action>(size)
        else -> throw IllegalArgumentException("No parcel creator $id")
    } as Array<T?>
}
