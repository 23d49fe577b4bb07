/*
 * Tests the catalogue in the main fragment's lineaMain layout: live channel rows, movies loaded
 * one category at a time, search, and adult content. It also checks the return to login once the
 * token is gone. The helpers read the layout as a sequence of a title TextView followed by a
 * HorizontalScrollView that wraps a RecyclerView with a MoviesAdapter. A trailing Button loads
 * more. The server's data is changed in the middle of some tests to add items that have no
 * category.
 */
package app.channels

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.AppFlow
import app.adapters.MoviesAdapter
import app.login.LoginFragment
import com.google.gson.JsonParser
import com.tv.xtvandroid.MyApplication
import com.tv.xtvandroid.R
import com.tv.xtvandroid.ui.player.PlaybackActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RowsTest : AppFlow() {
    private val rows get() = view<LinearLayout>(R.id.lineaMain)

    /**
     * Scroll views and buttons are dropped, leaving the row titles. Any other child type would
     * fail the TextView cast.
     */
    private fun titles() = (0 until rows.childCount).map { rows.getChildAt(it) }
        .filter { it !is HorizontalScrollView && it !is Button }.map { (it as TextView).text.toString() }

    private fun row(title: String): RecyclerView {
        // Takes the last child whose text matches the title, and reads the list from the child
        // right after it. If no title matches, last throws.
        val index = (0 until rows.childCount).last { (rows.getChildAt(it) as? TextView)?.text == title }
        return (rows.getChildAt(index + 1) as HorizontalScrollView).getChildAt(0) as RecyclerView
    }

    private fun names(title: String) = (row(title).adapter as MoviesAdapter).items.map { it.name }

    /** A catalogue item the server holds without a categoria. */
    private fun uncategorized(id: String, name: String) = JsonParser.parseString(
        """{"_id": "$id", "name": "$name", "orden": 1, "orderCategory": 10, "uri": "https://vod.example.com/$id.mp4", "isEncrypt": false}""").asJsonObject

    @Test
    fun liveChannelsComeInSortedRowsDecodedAndOpenThePlayer() {
        loginAs("adulto")
        // Six children are three titles, each with its scroll view.
        waitUntil { rows.childCount == 6 }
        assertEquals(listOf("Cine", "Deportes", "Noticias"), titles())
        assertEquals(listOf("Canal Economia", "Noticias 24"), names("Noticias"))
        // ApiTvServiceTest shows these fields arrive Base64-encoded, so matching plain strings
        // here shows the stored channels hold decoded values.
        val sport = MyApplication.channels.single { it._id == "ch-3" }
        assertEquals("https://live.example.com/dhd/manifest.mpd", sport.uri)
        assertEquals("https://license.example.com/widevine?ch=dhd", sport.drm_license_uri)
        assertEquals("XtvPlayer/1.0 (Android TV)", sport.userAgent)
        // Clicking the first item of a row starts PlaybackActivity, carrying the item's id as
        // "Movie" and the row title as "Category".
        row("Noticias").getChildAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PlaybackActivity::class.java.name, intent.component!!.className)
        assertEquals("ch-2", intent.getStringExtra("Movie"))
        assertEquals("Noticias", intent.getStringExtra("Category"))
    }

    @Test
    fun moviesLoadByCategoryUntilNoneIsLeftAndChannelsComeBack() {
        loginAs("adulto")
        waitUntil { rows.childCount == 6 }
        view<View>(R.id.moviesButton).performClick()
        // Movies start with two categories, and the search bar is shown only in this view.
        waitUntil { titles() == listOf("Accion", "Comedia") }
        assertEquals(View.VISIBLE, view<View>(R.id.searchLayout).visibility)
        // Each press of the trailing button adds one category: 3, then 4, then 5 titles.
        for (expected in listOf(3, 4, 5)) {
            val more = rows.getChildAt(rows.childCount - 1) as Button
            assertEquals(View.VISIBLE, more.visibility)
            more.performClick()
            waitUntil { titles().size == expected }
        }
        assertEquals(listOf("El Gran Viaje", "Fuego Cruzado", "Ruta Salvaje"), names("Accion"))
        assertEquals(listOf("Viaje al Mar", "Ultimo Invierno"), names("Drama"))
        (rows.getChildAt(rows.childCount - 1) as Button).performClick()
        assertEquals("Ya no hay mas categorias", ShadowToast.getTextOfLatestToast())
        view<View>(R.id.channelsButton).performClick()
        waitUntil { titles() == listOf("Cine", "Deportes", "Noticias") }
        // Going back to channels hides the search bar again.
        assertEquals(View.GONE, view<View>(R.id.searchLayout).visibility)
    }

    @Test
    fun searchNeedsThreeLettersAndOpensPlainItems() {
        loginAs("adulto")
        view<View>(R.id.moviesButton).performClick()
        waitUntil { titles() == listOf("Accion", "Comedia") }
        // The item is added after the movie rows have loaded and has no category, so only the
        // search can bring it up.
        server.data.movies.add(uncategorized("mv-8", "Viaje Perdido"))
        val search = view<EditText>(R.id.searchEditText)
        // Two letters are below the three needed, so pressing Done leaves the rows unchanged.
        search.setText("vi")
        search.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(listOf("Accion", "Comedia"), titles())
        search.setText("Viaje")
        search.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // The empty title is the extra row that search results get. The uncategorized match is in
        // it, and not under Accion.
        waitUntil { titles() == listOf("Accion", "Drama", "") }
        assertEquals(listOf("El Gran Viaje"), names("Accion"))
        row("Drama").getChildAt(0).performClick()
        assertEquals("mv-5", shadowOf(activity).nextStartedActivity.getStringExtra("Movie"))
        // The Drama result's link is stored decoded, like the live channels.
        assertEquals("https://vod.example.com/mv5.mpd", MyApplication.channels.single { it._id == "mv-5" }.uri)
        search.setText("boda")
        // The search button starts a search just as Done does.
        view<View>(R.id.searchButton).performClick()
        waitUntil { titles() == listOf("Comedia") }
    }

    @Test
    fun adultsShowAndNoTokenLogsOut() {
        loginAs("adulto")
        waitUntil { rows.childCount == 6 }
        // The added adult item has no category. The named row still holds only the two earlier
        // items, next to an extra untitled row.
        server.data.adults.add(uncategorized("ad-3", "Noche 3"))
        view<View>(R.id.adultsButton).performClick()
        waitUntil { titles() == listOf("Adultos", "") }
        assertEquals(listOf("Noche 1", "Noche 2"), names("Adultos"))
        // Removing the token and then cycling pause and resume makes the app recheck the session
        // and fall back to LoginFragment.
        prefs.edit().remove("USER_TOKEN").commit()
        controller.pause().resume()
        waitUntil { screen() is LoginFragment }
    }
}
