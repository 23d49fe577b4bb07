package app.login

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import com.tv.xtvandroid.MainActivity
import com.tv.xtvandroid.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @Test
    fun startShowsLoginAndValidatesForm() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val button = activity.findViewById<Button>(R.id.login)!!
        assertFalse(button.isEnabled)
        activity.findViewById<EditText>(R.id.username)!!.setText("ana")
        activity.findViewById<EditText>(R.id.password)!!.setText("secret")
        assertTrue(button.isEnabled)
    }
}
