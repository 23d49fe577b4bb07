package app.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.result.ErrorResult

/**
 * Holds whether the login form is valid and the last login error.
 */
class LoginViewModel : ViewModel() {
    val loginState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<ErrorResult>()

    /** A name and a password of at least 4 characters make a valid form. */
    fun loginDataChanged(username: String, password: String) {
        loginState.value = username.isNotBlank() && password.length >= 4
    }
}
