package app.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value store, prefs `shared_data_xtv`; a missing key reads as "".
 */
class PreferenceStore(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("shared_data_xtv", Context.MODE_PRIVATE)

    fun getString(key: String): String = preferences.getString(key, "")!!

    fun setString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
