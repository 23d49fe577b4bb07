package com.tv.xtvandroid

import android.app.Application
import com.tv.xtvandroid.api.data.model.Channel

class MyApplication : Application() {


    /**
     * These live in the companion, so they are shared across the whole process and hold these
     * defaults until assigned.
     */
    companion object {
        var selectedCategory = ""
        var searchQuery = ""
        var currentChannel: Channel? = null
        var isAdultVerified = false
        var channels = mutableListOf<Channel>()
        var movies = mutableListOf<Channel>()

    }
}
