/*
 * Holds a category id and an optional count, with Parcelable written by hand. The id string is
 * written first, then a presence int, then the count only when it is non-null.
 */
package com.tv.xtvandroid.api.data.model

import android.os.Parcel
import android.os.Parcelable

data class GroupCategory(
    var _id:String? = null,
    var count:Int? = null
) :Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        // The local copy allows a smart cast to Int, which the mutable property would not allow.
        val count = this.count
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(count)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GroupCategory> {
        override fun createFromParcel(parcel: Parcel): GroupCategory {
            // A presence int of 0 gives null and reads nothing more. For example, count 7 is
            // written as 1 then 7 and reads back as 7.
            return GroupCategory(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GroupCategory?> {
            return arrayOfNulls(size)

        }
    }

}
