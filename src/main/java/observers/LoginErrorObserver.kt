/*
 * Turns each posted login error into a long toast and hides the login spinner.
 */
package observers

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.login.LoginFragment
import app.result.ErrorResult

/**
 * Shows a failed login's error and hides the spinner.
 */
class LoginErrorObserver(val fragment: LoginFragment, val kind: Int) : Observer<ErrorResult> {
    override fun onChanged(value: ErrorResult) {
        fragment.progressBar.visibility = View.GONE
        // A network failure arrives from MultiHandler with code 0, so it shows as "Error 0: "
        // followed by its message.
        Toast.makeText(fragment.requireContext(), "Error ${value.code}: ${value.message}", Toast.LENGTH_LONG).show()
    }
}
