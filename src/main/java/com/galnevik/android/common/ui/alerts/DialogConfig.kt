/*
 * Holds the text, image resource and flags for an alert dialog. It writes them to a Parcel by
 * hand, and CREATOR reads them back.
 */
package com.galnevik.android.common.ui.alerts

import android.os.Parcel
import android.os.Parcelable
import zc.ParcelCreator

data class DialogConfig(
  val title: String,
  val description: String,
  val buttonTextPositive: String,
  val buttonTextNegative: String = "",
  val imageRes: Int,
  val isButtonOutline: Boolean = false,
  val isCancelable: Boolean = true,
) : Parcelable {

  /**
   * Fields are written in declaration order, and CREATOR must read them in that same order.
   * Changing this order or adding a field breaks reading of existing parcels.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(title)
    parcel.writeString(description)
    parcel.writeString(buttonTextPositive)
    parcel.writeString(buttonTextNegative)
    parcel.writeInt(imageRes)
    // Booleans travel as ints, so true becomes 1 and false becomes 0.
    parcel.writeInt(if (isButtonOutline) 1 else 0)
    parcel.writeInt(if (isCancelable) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DialogConfig> = ParcelCreator(9)
  }

}
