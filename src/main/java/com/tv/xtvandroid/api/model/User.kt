/*
 * Models a user record whose fields are mostly nullable and moves it across Android components as
 * a Parcel. Nullable numbers and the nullable bloqueo flag are written with a presence marker
 * before the value, so writeToParcel and createFromParcel must agree field by field on both order
 * and markers.
 */
package com.tv.xtvandroid.api.model

import android.os.Parcel
import android.os.Parcelable

data class User(
    val id: Int?,
    val uid: String?,
    val name: String?,
    val password: String?,
    val token: String?,
    val _id: String?,
    val enabled: Int?,
    val days: Int?,
    val time: Int?,
    val superadmin: Int?,
    val exceeded: Boolean,
    val bloqueo: Boolean?,
    val codigo: String?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<User> {
        /**
         * Each nullable Int reads a marker first: 0 yields null with no second read, otherwise the
         * next int is the value. For example, days = 30 is stored as 1 then 30, while a null days
         * is stored as just 0.
         */
        override fun createFromParcel(parcel: Parcel): User = User(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString()
        )
        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The elvis branch runs only when id is null, because let otherwise returns the non-null
        // Unit from writeInt. A present id writes marker 1 and then the value.
        id?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeString(uid)
        parcel.writeString(name)
        parcel.writeString(password)
        parcel.writeString(token)
        parcel.writeString(_id)
        enabled?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        days?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        time?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        superadmin?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        parcel.writeInt(if (exceeded) 1 else 0)
        // bloqueo takes up to two ints: 0 for null, or 1 followed by 1 or 0 for true or false.
        bloqueo?.let { parcel.writeInt(1); parcel.writeInt(if (it) 1 else 0) } ?: parcel.writeInt(0)
        parcel.writeString(codigo)
    }
}
