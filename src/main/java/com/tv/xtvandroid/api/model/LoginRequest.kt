/*
 * Carries login credentials plus dname and sid; force defaults to false.
 */
package com.tv.xtvandroid.api.model

data class LoginRequest(
    val name: String,
    val password: String,
    val dname: String,
    val sid: String,
    val force: Boolean = false
)
