/*
 * Sends both fields' current text to LoginFragment.login when the done action fires; other actions
 * do nothing here.
 */
package app.login

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

/**
 * The keyboard's done action on the password logs in, like the button.
 */
class LoginEditorActionListener(val fragment: LoginFragment, val username: EditText, val password: EditText) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.progressBar.visibility = View.VISIBLE
            fragment.login(username.text.toString(), password.text.toString())
        }
        // Returning false leaves every action unconsumed, so the editor's default handling still
        // runs.
        return false
    }
}
