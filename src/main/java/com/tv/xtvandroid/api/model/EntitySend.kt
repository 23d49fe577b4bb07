/*
 * Immutable, non-null name and id pair with value-based equality and copy.
 */
package com.tv.xtvandroid.api.model

data class EntitySend(
    val name :String,
    val id: String
)
