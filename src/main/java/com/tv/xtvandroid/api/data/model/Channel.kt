/*
 * Data class for a channel or movie entry, as returned in the API's lists, with Parcelable written
 * by hand so it can travel in a Bundle. writeToParcel and CREATOR.createFromParcel must use the
 * same order. Thirteen strings and ints come first, in declaration order. Then each nullable
 * Boolean is written as a presence int, followed by a 0/1 value only when present. Adding or
 * reordering a property means changing both methods together, or every later field is read from
 * the wrong slot.
 */
package com.tv.xtvandroid.api.data.model

import android.os.Parcel
import android.os.Parcelable

data class Channel(
    var _id:String? = null,
    var name:String? = null,
    var description:String? = null,
    var icono:String? = null,
    var categoria:String? = null,
    var orden:Int = -1,
    var orderCategory:Int = -1,
    var drm_license_uri: String? = null,
    var headers:String? = null,
    var userAgent:String? = null,
    var drm_scheme: String? = null,
    var uri: String? = null,
    var tipo: String? = null,
    var isEncrypt:Boolean? = false,
    var isHeaded:Boolean? = false,
    var isMovie:Boolean? = false,
    ):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(icono)
        parcel.writeString(categoria)
        parcel.writeInt(orden)
        parcel.writeInt(orderCategory)
        parcel.writeString(drm_license_uri)
        parcel.writeString(headers)
        parcel.writeString(userAgent)
        parcel.writeString(drm_scheme)
        parcel.writeString(uri)
        parcel.writeString(tipo)

        // Example: isEncrypt = false writes 1 then 0, true writes 1 then 1, and null writes a
        // single 0. So a null flag takes one int slot and a set flag takes two.
        if (isEncrypt != null) {
            parcel.writeInt(1) // indicador de valor presente
            parcel.writeInt(if (isEncrypt == true) 1 else 0) // 1 = true, 0 = false
        } else {
            parcel.writeInt(0) // indicador de valor null
        }

        if (isHeaded != null) {
            parcel.writeInt(1) // indicador de valor presente
            parcel.writeInt(if (isHeaded == true) 1 else 0) // 1 = true, 0 = false
        } else {
            parcel.writeInt(0) // indicador de valor null
        }

        if (isMovie != null) {
            parcel.writeInt(1) // indicador de valor presente
            parcel.writeInt(if (isMovie == true) 1 else 0) // 1 = true, 0 = false
        } else {
            parcel.writeInt(0) // indicador de valor null
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            // The arguments are positional and follow the constructor's order, matching the write
            // order. For each Boolean, a presence int of 0 gives null without reading a second
            // int. Any other value reads the next int and maps non-zero to true.
            return Channel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if(it != 0) parcel.readInt() != 0 else null },
                parcel.readInt().let { if(it != 0) parcel.readInt() != 0 else null },
                parcel.readInt().let { if(it != 0) parcel.readInt() != 0 else null },
            )
        }

        /**
         * Returns an array of nulls of the given size, as Parcelable.Creator requires for array
         * unparcelling.
         */
        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }

}
