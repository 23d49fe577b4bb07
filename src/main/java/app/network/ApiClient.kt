package app.network

import android.content.Context
import androidx.core.content.ContextCompat
import com.tv.xtvandroid.R
import com.tv.xtvandroid.api.ApiTvService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one client of the IPTV server: its address is the string setting `server_url`, every
 * request carries the stored USER_TOKEN, and answers come on the main thread.
 */
object ApiClient {
    @JvmField
    var service: ApiTvService? = null
    private var appContext: Context? = null

    /** The server's address, from the setting; the socket connects there too. */
    var baseUrl: String = ""

    val instance: ApiTvService? get() = service

    @JvmStatic
    fun create(context: Context): ApiTvService = getService(context)

    @JvmStatic
    fun getService(context: Context): ApiTvService {
        appContext = context.applicationContext
        baseUrl = context.getString(R.string.server_url)
        service?.let { return it }
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val prefs = appContext!!.getSharedPreferences("shared_data_xtv", Context.MODE_PRIVATE)
            val token = prefs.getString("USER_TOKEN", "")!!
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .callbackExecutor(ContextCompat.getMainExecutor(context))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiTvService::class.java)
            .also { service = it }
    }
}
