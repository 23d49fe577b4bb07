/*
 * Handles the keyboard's next or done action for two screens, chosen by a fixed code: 0 casts the
 * target to MoviesFragment and runs a search, and any other code casts it to SettingActivity and
 * checks the adult PIN. A target of the other type throws ClassCastException at the cast.
 */
package app.channels

import android.content.Context
import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.tv.xtvandroid.ui.SettingActivity
import java.util.Locale

class EditorActionListener(val target: Any, val action: Int) : TextView.OnEditorActionListener {

    override fun onEditorAction(
        view: TextView?,
        actionId: Int,
        keyEvent: KeyEvent?,
    ): Boolean {
        when(action){
            0 ->
            {
                val fragment = target as MoviesFragment
                if ((actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE)) {
                    // Searches only with at least three characters, so with "ab" nothing happens
                    // and the keyboard stays open.
                    if (fragment.binding.searchEditText.text.toString().isNotEmpty() && fragment.binding.searchEditText.text.toString().length>= 3) {
                        val imm =
                            fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(fragment.requireView().windowToken, 0)
                        fragment.searchMovies(fragment.binding.searchEditText.text.toString().lowercase(Locale.getDefault()))
                    }
                }
                // Returning false leaves the event unconsumed, so the widget still runs its
                // default handling for the action.
                return false
            }
            else ->
            {
                val activity = target as SettingActivity
                Log.d("nat_test","action edit text $actionId")
                // The PIN itself is not written to the log
                Log.d("nat_test","current nip ${if (activity.currentStatus.nipAdult.isNullOrEmpty()) "" else "****"}")
                if ((actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE)) {
                    // The dialog closes before the check, so after a wrong PIN the dialog has to
                    // be opened again.
                    activity.alertDialog.dismiss()
                    // A null stored PIN never equals the typed text, so that case always ends in
                    // the error toast.
                    if(activity.editTextName1.text.toString() ==  activity.currentStatus.nipAdult){
                        activity.updateAdultLock(false)
                    }else{
                        Toast.makeText(activity,"Contraseña incorrecta",Toast.LENGTH_LONG).show()
                    }
                }
                return false
            }
        }
    }
}
