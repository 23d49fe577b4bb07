package app.session

import androidx.activity.OnBackPressedCallback

/**
 * Back on the main screen leaves the app.
 */
class BackPressCallback(val fragment: MainFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.requireActivity().finish()
    }
}
