/*
 * Holds a uid, a name and an optional Category list, and flattens them into an Android Parcel and
 * back. writeToParcel and the Parcel constructor must agree on order: two strings, a presence
 * flag, a count, then each Category in turn.
 */
package com.tv.xtvandroid.api.data.model

import android.os.Parcel
import android.os.Parcelable
import com.tv.xtvandroid.api.model.Category

data class ResultListCategory(
    var uid: String? = null,
    var name: String? = null,
    var categories: List<Category>? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        // A zero flag means the list was written as null
        if (parcel.readInt() == 0) null else arrayListOf<Category>().apply {
            // The count is read before the items, so an empty list gives zero iterations and stays
            // an empty list rather than null.
            val size = parcel.readInt()
            repeat(size) {
                add(Category.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(name)

        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categories!!.size)
            categories!!.forEach { category ->
                category.writeToParcel(parcel, flags)
            }
        }
    }

    /**
     * Zero is the Parcelable value for contents with no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultListCategory> {
        override fun createFromParcel(parcel: Parcel): ResultListCategory {
            return ResultListCategory(parcel)

        }

        override fun newArray(size: Int): Array<ResultListCategory?> {
            return arrayOfNulls(size)
        }
    }


}
