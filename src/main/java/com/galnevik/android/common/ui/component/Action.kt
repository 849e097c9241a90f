/*
 * Holds a label, a value and an icon resource. It is parcelled by hand as two strings followed by
 * an int, and CREATOR must read them back in that order.
 */
package com.galnevik.android.common.ui.component

import android.os.Parcel
import android.os.Parcelable
import zc.ParcelCreator

data class Action(
  val label: String,
  val value: String,
  val icon: Int
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(label)
    parcel.writeString(value)
    parcel.writeInt(icon)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Action> = ParcelCreator(10)
  }
}
