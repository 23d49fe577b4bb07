package app.login

import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.Observer

/**
 * Enables the login button only while the form is valid.
 */
class LoginStateObserver(
    val login: Button,
    val username: EditText,
    val fragment: LoginFragment,
    val password: EditText
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        login.isEnabled = value
    }
}
