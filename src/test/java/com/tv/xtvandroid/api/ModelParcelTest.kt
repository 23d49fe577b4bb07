/*
 * Checks that the API's Parcelable models come back equal after a write to a Parcel and a read
 * back, both with values and with nulls. roundTrip writes the value, rewinds and reads with the
 * given creator. The first test uses each model's CREATOR, and the second uses kotlinx.parcelize's
 * parcelableCreator and a package that holds such models.
 */
package com.tv.xtvandroid.api

import android.os.Parcel
import android.os.Parcelable
import com.tv.xtvandroid.api.data.model.ResultListCategory
import com.tv.xtvandroid.api.data.model.ResultPackage
import com.tv.xtvandroid.api.model.Category
import com.tv.xtvandroid.api.model.ProfileResult
import com.tv.xtvandroid.api.model.ProfileUpdate
import com.tv.xtvandroid.api.model.User
import kotlinx.parcelize.parcelableCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.tv.xtvandroid.api.data.model.Channel as LiveChannel
import com.tv.xtvandroid.api.data.model.GroupCategory as LiveGroup
import com.tv.xtvandroid.api.model.Channel as Movie
import com.tv.xtvandroid.api.model.GroupCategory as MovieGroup

@RunWith(RobolectricTestRunner::class)
class ModelParcelTest {
    private fun <T : Parcelable> roundTrip(value: T, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the data, so without the rewind the creator
        // would read past the last written byte.
        parcel.setDataPosition(0)
        // A creator that reads fewer values than writeToParcel wrote stops short of dataSize and
        // fails here, even if the fields it did read compare equal.
        return creator.createFromParcel(parcel).also { assertEquals(parcel.dataSize(), parcel.dataPosition()) }
    }

    @Test
    fun handWrittenModelsRoundTripWithValuesAndNulls() {
        val live = LiveChannel("1", "Uno", "d", "i", "News", 2, 3, "lic", "h", "ua", "widevine", "u", "t", true, false, null)
        assertEquals(live, roundTrip(live, LiveChannel.CREATOR))
        // Only isEncrypt and isMovie are given, so the other fields go through at their defaults
        // and a null Boolean must come back null.
        assertEquals(LiveChannel(isEncrypt = null, isMovie = true), roundTrip(LiveChannel(isEncrypt = null, isMovie = true), LiveChannel.CREATOR))
        for (group in listOf(LiveGroup("News", 7), LiveGroup(null, null))) assertEquals(group, roundTrip(group, LiveGroup.CREATOR))

        val user = User(5, "u", "n", null, "tok", "_i", null, 30, 1, null, true, false, null)
        assertEquals(user, roundTrip(user, User.CREATOR))
        val empty = User(null, null, null, null, null, null, 1, null, null, 0, false, null, "c")
        assertEquals(empty, roundTrip(empty, User.CREATOR))

        val profile = ProfileResult("s", true, "n", "e", "st", 9, "1234", 3, false, "Plan", "5 dias")
        assertEquals(profile, roundTrip(profile, ProfileResult.CREATOR))
        assertEquals(ProfileUpdate(true), roundTrip(ProfileUpdate(true), ProfileUpdate.CREATOR))

        val category = roundTrip(Category("c1", "Cine", 0, null), Category.CREATOR)
        // 0 must stay 0 and null must stay null. A reader that turned one into the other fails one
        // of these two checks.
        assertEquals(0, category.porno)
        assertNull(roundTrip(Category("c2", null, null, "img"), Category.CREATOR).porno)

        val list = roundTrip(ResultListCategory("r", "n", listOf(Category("c", "x", 1, "i"))), ResultListCategory.CREATOR)
        assertEquals("x", list.categories!![0].name)
        // A null category list stays null and does not come back as an empty list.
        assertNull(roundTrip(ResultListCategory("r", null, null), ResultListCategory.CREATOR).categories)
    }

    @Test
    fun parcelizeModelsRoundTripInsideAPackage() {
        val movie = Movie("m", "Film", idCategory = 4, relatedChannels = listOf(Movie("r", isMovie = null)), channelsSeries = null)
        assertEquals(movie, roundTrip(movie, parcelableCreator<Movie>()))
        assertEquals(MovieGroup(null, 2), roundTrip(MovieGroup(null, 2), parcelableCreator<MovieGroup>()))
        val pack = roundTrip(ResultPackage("p", "Pack", listOf(movie)), ResultPackage.CREATOR)
        assertEquals(listOf(movie), pack.channels)
        // An empty list stays empty, the counterpart of the null list above.
        assertEquals(emptyList<Movie>(), roundTrip(ResultPackage(channels = emptyList()), ResultPackage.CREATOR).channels)
    }
}
