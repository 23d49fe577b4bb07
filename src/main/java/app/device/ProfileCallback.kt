/*
 * Handles the result of an asynchronous Retrofit call for a VpnBlockFragment, choosing one of two
 * flows by mode. Mode 0 treats the call as a logout and calls fragment.logout() whether the call
 * succeeds, returns an HTTP error or fails outright. Any other mode reads a ProfileResult body
 * instead. In that flow a success moves on to MainFragment only when more than 10 minutes remain,
 * a 409 logs out without a toast, and every other error or failure shows a long toast.
 */
package app.device

import android.util.Log
import android.widget.Toast
import app.session.MainFragment
import app.base.ActivityNavigator
import com.tv.xtvandroid.api.model.ProfileResult
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileCallback<T>(
    val fragment: VpnBlockFragment,
    val mode: Int
) : Callback<T> {

    override fun onFailure(result: Call<T>, t: Throwable) {
        when (mode) {
            0 -> handleLogoutFailure(t)
            else -> handleProfileFailure(t)
        }
    }

    override fun onResponse(
        result: Call<T>,
        result2: Response<T>,
    ) {
        when (mode) {
            0 -> handleLogoutResponse(result2)
            else -> handleProfileResponse(result2)
        }
    }

    private fun handleLogoutResponse(result2: Response<T>) {
        val response = result2.raw()
        if (response.isSuccessful) {
            fragment.logout()
        } else {
            Log.d("error_logout","error on logout check")
            fragment.logout()
        }
    }

    private fun handleLogoutFailure(t: Throwable) {
        Log.d("error_logout","error 500 check logout")
        fragment.logout()
    }


    private fun handleProfileResponse(result2: Response<T>) {
        val response = result2.raw()
        if(response.isSuccessful){
            val result_profile = result2.body()
            Log.d("data_profile", "data result_profile: $result_profile")
            val minutesRemaining = (result_profile as ProfileResult).minutesLeft
            // The test is strictly greater than, so 11 minutes navigates while exactly 10 stays on
            // this screen and shows no message.
            if (minutesRemaining > 10) {
                (fragment.requireContext() as ActivityNavigator).navigateTo(MainFragment())
            }
        }else{
            val errorCode = response.code
            val errorText = response.message
            Log.d("data_profile", "error on profile: $errorCode, $errorText")
            when (errorCode) {
                // A 409 ends the session, and any exception from logout is swallowed here; the
                // return then skips the plan toast below.
                409 -> {
                    try {
                        fragment.logout()
                    }catch (e:Exception){

                    }
                    // Tras cerrar la sesion no se muestra el aviso del plan
                    return
                }
                // A 402 only writes a log entry and then falls through to the same toast as any
                // other unmatched code.
                402 -> {
                    Log.d("nat_test","aqui sigues")

                }
            }
            Toast.makeText(
                fragment.requireContext(),
                "El plan aun esta vencido",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun handleProfileFailure(t: Throwable) {
        Log.d("data_profile", "error on profile: ${t.message}")

        Toast.makeText(fragment.requireContext(), "Revise su conexion", Toast.LENGTH_LONG).show()
    }


}
