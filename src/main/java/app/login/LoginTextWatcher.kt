/*
 * Feeds every finished edit to the login view model, which republishes whether the form is valid.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Re-checks the form after each edit of either field.
 */
class LoginTextWatcher(val fragment: LoginFragment, val username: EditText, val password: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Reads both fields, not only the edited one, so the result is the same whichever field
        // the watcher is attached to.
        fragment.loginViewModel.loginDataChanged(username.text.toString(), password.text.toString())
    }
}
