/*
 * Parcelable pair of a nullable _id and count, both defaulting to null.
 */
package com.tv.xtvandroid.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupCategory(
    var _id: String? = null,
    var count: Int? = null
) : Parcelable
