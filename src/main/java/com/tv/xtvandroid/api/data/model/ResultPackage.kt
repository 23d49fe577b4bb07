/*
 * Holds a uid, a name and an optional Channel list, and flattens them into an Android Parcel and
 * back. Writing and reading must follow the same order: two strings, a presence flag, a count,
 * then each Channel, which is rebuilt through its Parcelable creator.
 */
package com.tv.xtvandroid.api.data.model

import android.os.Parcel
import android.os.Parcelable
import com.tv.xtvandroid.api.model.Channel
import kotlinx.parcelize.parcelableCreator

data class ResultPackage(
    var uid: String? = null,
    var name: String? = null,
    var channels: List<Channel>? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A zero flag means the list was written as null
        if (parcel.readInt() == 0) null else arrayListOf<Channel>().apply {
            val size = parcel.readInt()
            repeat(size) {
                // parcelableCreator looks up Channel's Parcelable CREATOR, so Channel must
                // implement Parcelable.
                add(parcelableCreator<Channel>().createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(name)

        if (channels == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writing the size first tells the reader how many Channel records to consume after
            // the flag.
            parcel.writeInt(channels!!.size)
            channels!!.forEach { channel ->
                channel.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultPackage> {
        override fun createFromParcel(parcel: Parcel): ResultPackage {
            return ResultPackage(parcel)

        }

        override fun newArray(size: Int): Array<ResultPackage?> {
            return arrayOfNulls(size)
        }
    }
}
