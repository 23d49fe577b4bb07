/*
 * Holds a profile's plan, adult-content and remaining-time fields so Android can pass it between
 * components through a Parcel.
 */
package com.tv.xtvandroid.api.model

import android.os.Parcel
import android.os.Parcelable

data class ProfileResult(
    val sid: String,
    val isAdult: Boolean,
    val name: String,
    val endPlan: String,
    val startPlan: String,
    val minutesLeft: Int,
    val nipAdult: String,
    val codigo: Int,
    val lockAdult: Boolean,
    val planName: String,
    val dateLeft: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ProfileResult> {
        /**
         * Reads the fields in exactly the order writeToParcel writes them. Booleans come back from
         * ints, where any nonzero value means true. Each string is asserted with !!, so a null
         * read there throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): ProfileResult = ProfileResult(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<ProfileResult?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    /**
     * Each Boolean is written as 1 or 0. Reordering or adding a field needs the same change in
     * createFromParcel, or later reads shift onto the wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sid)
        parcel.writeInt(if (isAdult) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(endPlan)
        parcel.writeString(startPlan)
        parcel.writeInt(minutesLeft)
        parcel.writeString(nipAdult)
        parcel.writeInt(codigo)
        parcel.writeInt(if (lockAdult) 1 else 0)
        parcel.writeString(planName)
        parcel.writeString(dateLeft)
    }
}
