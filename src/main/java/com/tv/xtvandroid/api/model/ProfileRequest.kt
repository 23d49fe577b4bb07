/*
 * Pairs a codigo string with an integer bloqueo as one request payload.
 */
package com.tv.xtvandroid.api.model

data class ProfileRequest(
    val codigo: String,
    val bloqueo: Int
)
