/*
 * Declares the HTTP endpoints as a Retrofit interface whose annotations are imported under
 * aliases: f_2 is GET, o_2 is POST, n_2 is PUT, a_2 is Body, s_2 is Path, and d_2 is Call. Most
 * methods return a Call that the caller must execute or enqueue. login is a suspend function that
 * returns the User directly, so it must be called from a coroutine. Paths are relative to the base
 * URL of the Retrofit instance that builds the service.
 */
package com.tv.xtvandroid.api

import com.tv.xtvandroid.api.data.model.Channel
import com.tv.xtvandroid.api.model.Category
import com.tv.xtvandroid.api.model.CommonRequest
import com.tv.xtvandroid.api.model.DeviceRequest
import com.tv.xtvandroid.api.model.GroupCategory
import com.tv.xtvandroid.api.model.LoginRequest
import com.tv.xtvandroid.api.model.ProfileRequest
import com.tv.xtvandroid.api.model.ProfileResult
import com.tv.xtvandroid.api.model.ProfileUpdate
import com.tv.xtvandroid.api.model.User
import retrofit2.Call as d_2
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.PUT as n_2
import retrofit2.http.POST as o_2
import retrofit2.http.Path as s_2

interface ApiTvService {

    @f_2("apk/categories")
    fun getCategories(): d_2<List<Category>>

    @f_2("channel/xokl")
    fun getChannels(): d_2<List<Channel>>

    @f_2("channel/adults")
    fun getAdults(): d_2<List<Channel>>

    @o_2("apk/profile")
    fun updateProfile(@a_2 body: ProfileRequest): d_2<CommonRequest>

    @o_2("user/profile")
    fun status(@a_2 body: DeviceRequest): d_2<ProfileResult>

    /**
     * This method and login post to the same path. This one returns a Call, while login suspends
     * and returns the decoded User.
     */
    @o_2("user/login")
    fun loginRequest(@a_2 body: LoginRequest):d_2<User>

    @o_2("user/login")
    suspend fun login(@a_2 body: LoginRequest): User

    @o_2("user/logout")
    fun logout(@a_2 body: LoginRequest):d_2<CommonRequest>

    @n_2("user/profile")
    fun updateAdultProfile(@a_2 body: ProfileUpdate):d_2<ProfileResult>

    /**
     * next is put into the URL as a path segment. Retrofit URL-encodes path values by default, so
     * a slash in next does not add a segment.
     */
    @f_2("movie/next/{next}")
    fun getMoreMovies(@s_2("next") next: String):d_2<List<Channel>>

    /**
     * The same path encoding applies here, so a query with a space is sent with the space as %20.
     */
    @f_2("movie/search/{query}")
    fun searchMovie(@s_2("query") query: String):d_2<List<Channel>>

    @f_2("movie")
    fun getMovies():d_2<List<Channel>>

    @f_2("movie/categories/group")
    fun getCategoriesMovies():d_2<List<GroupCategory>>

    @f_2("movie/category/{next}")
    fun getMoreMoviesByCategory(@s_2("next") next: String):d_2<List<Channel>>

    /**
     * Sends a PUT with no request body.
     */
    @n_2("user/device/reset")
    fun resetDevice():d_2<CommonRequest>

}
