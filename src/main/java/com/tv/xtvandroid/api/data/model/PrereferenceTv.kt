/*
 * Holds an integer id and a name as an immutable value.
 */
package com.tv.xtvandroid.api.data.model

data class PrereferenceTv(
    val id :Int,
    val name :String
)
