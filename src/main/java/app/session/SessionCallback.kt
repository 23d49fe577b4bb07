/*
 * Handles the answers to the two requests MainFragment queues, and kind chooses the branch: 0 for
 * the device status call, any other value for logout. A successful status answer writes the user
 * name and days-left text into the movies screen and sets the visibility of MainFragment's button.
 * Certain error codes clear the session or switch screens. Logout clears the session on any
 * failure, and on any answer while the fragment is added.
 */
package app.session

import android.text.format.DateUtils
import android.util.Log
import android.view.View
import app.base.ActivityNavigator
import app.device.VpnBlockFragment
import app.device.VpnNoticeFragment
import com.tv.xtvandroid.api.model.ProfileResult
import java.text.SimpleDateFormat
import java.util.Date
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * T is not checked; kind 0 casts the body to ProfileResult, so that branch only works with calls
 * returning that type.
 */
class SessionCallback<T>(
    private val fragment: MainFragment,
    private val kind: Int
) : Callback<T> {

    /**
     * This path has no isAdded check, so a logout failure clears the session even after the
     * fragment has gone.
     */
    override fun onFailure(call: Call<T>, error: Throwable) {
        when (kind) {
            0 -> Log.d("data_profile", "error on profile: " + error.message)
            else -> {
                Log.d("error_logout", "error 500 check logout")
                fragment.clearSession()
            }
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // An answer that comes after the screen has gone (the status is asked twice) is dropped.
        if (!fragment.isAdded) return
        when (kind) {
            0 -> {
                val raw = response.raw()
                if (raw.isSuccessful) {
                    val body = response.body()
                    Log.d("data_profile", "data result_profile: $body")
                    // The body is forced non-null and cast, so a null body or another type throws
                    // here.
                    val profileResult = body!! as ProfileResult
                    fragment.contentFragment.binding.nameText.text = "Usuario: ${profileResult.name}"
                    // A value shaped like yyyy-MM-ddTHH:mm:ss.fff becomes yyyy-MM-dd HH:mm:ss: T
                    // turns into a space and everything from the first dot is dropped, which
                    // matches the pattern parsed below.
                    val formattedEndPlan = profileResult.endPlan.replace("T", " ").substringBefore(".")
                    Log.d("data_profile", "date to parse: $formattedEndPlan")

                    val endPlanDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(formattedEndPlan)
                    // Long division by 86400000 truncates toward zero, so 36 hours left gives 1
                    // and 12 hours gives 0; the value is only logged, and the shown text comes
                    // from dateLeft.
                    val daysLeft = (endPlanDate.time - Date().time) / DateUtils.DAY_IN_MILLIS
                    Log.d("data_profile", "dias faltantes: $daysLeft")
                    Log.d("data_profile", "segundos faltantes: ${profileResult.minutesLeft}")

                    fragment.contentFragment.binding.daysLeftText.text = profileResult.dateLeft
                    if (profileResult.isAdult && !profileResult.lockAdult) {
                        fragment.binding.button.visibility = View.VISIBLE
                    } else {
                        fragment.binding.button.visibility = View.GONE
                    }
                } else {
                    val code = raw.code
                    Log.d("data_profile", "error on profile: $code, ${raw.message}")
                    // Codes other than these three are only logged.
                    when (code) {
                        409 -> fragment.clearSession()
                        402 -> (fragment.requireContext() as ActivityNavigator).navigateTo(VpnBlockFragment())
                        424 -> (fragment.requireContext() as ActivityNavigator).navigateTo(VpnNoticeFragment())
                    }
                }
            }
            else -> {
                // The result only decides whether this line is logged; the session is cleared
                // either way.
                if (!response.raw().isSuccessful) {
                    Log.d("error_logout", "error on logout check")
                }
                fragment.clearSession()
            }
        }
    }
}
