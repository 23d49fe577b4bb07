/*
 * Mutable channel record whose fields are all nullable; @Parcelize generates the Parcelable code,
 * so a Channel can be passed through Android Bundles and Intents.
 */
package com.tv.xtvandroid.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The nested Channel lists in relatedChannels and channelsSeries are parceled recursively;
 * isSeries defaults to 0, isMovie to false, and every other field to null.
 */
@Parcelize
data class Channel(
    var _id: String? = null,
    var name: String? = null,
    var image: String? = null,
    var background: String? = null,
    var idCategory: Int? = null,
    var uri: String? = null,
    var isSeries: Int? = 0,
    var isMovie: Boolean? = false,
    var drm_url: String? = null,
    var kid: String? = null,
    var secret: String? = null,
    var drm_schema: String? = null,
    var category: String? = null,
    var orden: Int? = null,
    var header: String? = null,
    var relatedChannels: List<Channel>? = null,
    var channelsSeries: List<Channel>? = null,
    var type: String? = null
) : Parcelable
