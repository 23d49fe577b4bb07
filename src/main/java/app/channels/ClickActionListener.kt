/*
 * Routes a view click to the movies screen by a fixed code: 0 hides the keyboard and searches the
 * typed text, and any other code loads the next movie category.
 */
package app.channels

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import java.util.Locale

class ClickActionListener(val fragment: MoviesFragment, val action: Int) : android.view.View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val imm = fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(fragment.requireView().windowToken, 0)
                // Unlike the editor path, no minimum length is checked here, so even an empty box
                // is searched.
                fragment.searchMovies(fragment.binding.searchEditText.text.toString().lowercase(Locale.getDefault()))
            }

            1 -> {
                fragment.loadNextCategory()
            }

            else -> {
                fragment.loadNextCategory()
            }
        }
    }
}
