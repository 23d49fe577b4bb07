package app.base

import android.R
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * An activity that shows one fragment at a time in its content view.
 */
open class ActivityNavigator : AppCompatActivity() {

    fun navigateTo(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.content, fragment).commit()
    }

    fun showFragment(fragment: Fragment) = navigateTo(fragment)
}
