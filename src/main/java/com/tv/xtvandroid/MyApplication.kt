/*
 * Holds process-wide mutable state in companion fields that any part of the app can read or
 * change. The values last only as long as the process. @JvmField exposes each one to Java as a
 * plain static field. clearSession deletes the stored login keys from the shared preferences file.
 */
package com.tv.xtvandroid

import android.app.Application
import android.content.Context
import com.tv.xtvandroid.api.data.model.Channel

class MyApplication : Application() {


    companion object {
        @JvmField var selectedCategory = ""
        @JvmField var searchQuery = ""
        @JvmField var currentChannel: Channel? = null
        @JvmField var isAdultVerified = false
        @JvmField var channels = mutableListOf<Channel>()
        @JvmField var movies = mutableListOf<Channel>()

        /** Ends the stored session, so that the login screen no longer skips to the main screen. */
        @JvmStatic
        fun clearSession(context: Context) {
            val editor = context.getSharedPreferences("shared_data_xtv", Context.MODE_PRIVATE).edit()
            // Removing a key that is not stored has no effect, so calling this twice changes
            // nothing more.
            for (key in arrayOf("USER_TOKEN", "DEVICE_UID", "DEVICE_NAME", "USER_UID", "USER_NAME")) editor.remove(key)
            editor.apply()
        }

    }
}
