/*
 * Immutable pair of non-null uuid and device strings; equality compares both.
 */
package com.tv.xtvandroid.api.model

data class DeviceRequest(
    val uuid: String,
    val device: String
)
