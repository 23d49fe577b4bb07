/*
 * Wraps a single lockAdult flag as a Parcelable. The flag is stored as one int, 1 for true and 0
 * for false, and createFromParcel turns it back into a Boolean by testing for nonzero.
 */
package com.tv.xtvandroid.api.model

import android.os.Parcel
import android.os.Parcelable

data class ProfileUpdate(
    val lockAdult: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProfileUpdate> {
        override fun createFromParcel(parcel: Parcel): ProfileUpdate = ProfileUpdate(parcel.readInt() != 0)
        override fun newArray(size: Int): Array<ProfileUpdate?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (lockAdult) 1 else 0)
    }
}
