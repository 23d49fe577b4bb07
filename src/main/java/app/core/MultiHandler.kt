/*
 * Serves a fragment in one of two roles picked by constructor. The factory form yields view models
 * through ViewModelProvider. The login form is a Retrofit callback: on success it stores the
 * session in PreferenceStore and replaces the fragment with MainFragment; otherwise it posts an
 * ErrorResult to the login view model.
 */
package app.core

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.ActivityNavigator
import app.login.LoginFragment
import app.result.ErrorResult
import app.session.MainFragment
import app.storage.PreferenceStore
import com.tv.xtvandroid.MyApplication
import com.tv.xtvandroid.api.model.User
import factory.ViewModelFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Two forms: with a factory it provides the fragment's view models; with kind 2 it is the callback
 * of the login request, which stores the session and opens the main screen, or posts the error.
 */
class MultiHandler private constructor(
    private val fragment: Fragment,
    private val factory: ViewModelFactory?,
    private val kind: Int
) : Callback<User> {

    /**
     * Factory form; only this one can call createViewModel, which dereferences the factory.
     */
    constructor(fragment: Fragment, factory: ViewModelFactory) : this(fragment, factory, 0)

    constructor(fragment: LoginFragment, kind: Int) : this(fragment, null, kind)

    fun <T : ViewModel> createViewModel(modelClass: Class<T>): T =
        ViewModelProvider(fragment, factory!!).get(modelClass)

    override fun onResponse(call: Call<User>, response: Response<User>) {
        val loginFragment = fragment as LoginFragment
        val user = response.body()
        // A 2xx answer with an empty body counts as a failure too, posted with its HTTP code.
        if (!response.isSuccessful || user == null) {
            loginFragment.loginViewModel.errorState.postValue(ErrorResult(response.message(), response.code()))
            return
        }
        val store = PreferenceStore(loginFragment.requireContext())
        // Missing user fields are stored as "", the same value PreferenceStore returns for absent
        // keys.
        store.setString("USER_TOKEN", user.token ?: "")
        store.setString("DEVICE_UID", loginFragment.deviceId)
        store.setString("DEVICE_NAME", loginFragment.deviceName)
        store.setString("USER_UID", user.uid ?: "")
        store.setString("USER_NAME", user.name ?: "")
        // SettingActivity and PlaybackActivity send these two values as the DeviceRequest of their
        // status checks.
        MyApplication.selectedCategory = loginFragment.deviceId
        MyApplication.searchQuery = loginFragment.deviceName
        (loginFragment.requireActivity() as ActivityNavigator).navigateTo(MainFragment())
    }

    /**
     * Code 0 marks a request that got no HTTP answer.
     */
    override fun onFailure(call: Call<User>, t: Throwable) {
        (fragment as LoginFragment).loginViewModel.errorState.postValue(ErrorResult(t.message ?: "", 0))
    }
}
