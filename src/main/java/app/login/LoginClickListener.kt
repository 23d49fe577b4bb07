package app.login

import android.view.View
import android.widget.EditText

/**
 * The login button: shows the spinner and posts the login.
 */
class LoginClickListener(val fragment: LoginFragment, val username: EditText, val password: EditText) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.progressBar.visibility = View.VISIBLE
        fragment.login(username.text.toString(), password.text.toString())
    }
}
