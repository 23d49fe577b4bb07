/*
 * Immutable holder for a nullable ok flag, message and id.
 */
package com.tv.xtvandroid.api.model

data class CommonRequest (
    val ok:Boolean?,
    val message :String?,
    val id : String?
)
