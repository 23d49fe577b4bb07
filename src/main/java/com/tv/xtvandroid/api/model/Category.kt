/*
 * Holds a uid, name, porno value and image, flattening them into an Android Parcel and back. The
 * constructor must read fields in the exact order writeToParcel writes them.
 */
package com.tv.xtvandroid.api.model

import android.os.Parcel
import android.os.Parcelable

class Category(
    var uid: String? = null,
    var name: String? = null,
    var porno: Int? = null,
    var image: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A zero flag means porno was written as null
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
    ) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(name)
        // A bare Int cannot encode null, hence the extra flag: porno = 3 writes 1 then 3, while
        // null writes only 0.
        if (porno == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(porno!!)
        }
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Category> {
        override fun createFromParcel(parcel: Parcel): Category {
            return Category(parcel)
        }

        override fun newArray(size: Int): Array<Category?> {
            return arrayOfNulls(size)
        }
    }


}
