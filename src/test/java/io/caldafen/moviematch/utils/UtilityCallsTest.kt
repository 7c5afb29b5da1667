/*
 * Covers helpers on the application object and in the utils packages, without signing in. The
 * first test replaces the app's signing certificate, then checks the logged hash key and the hex
 * conversions. The second checks date labels against the shadow clock. It also checks which URIs
 * SocialUtils starts, depending on which packages are installed and which intents resolve.
 */
package io.caldafen.moviematch.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.util.Base64
import io.caldafen.moviematch.AppTest
import io.caldafen.moviematch.MainApplication
import io.caldafen.moviematch.utils.extensions.getDateText
import io.caldafen.moviematch.utils.social.SocialUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystem
import java.security.MessageDigest
import java.util.Calendar
import java.util.Date

class UtilityCallsTest : AppTest() {

    @Test
    fun hashKeyAndHexHelpers() {
        // The package's signature is replaced so that the expected hash can be computed from the
        // same two bytes hashed below.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0aff"))
        app.logHashKey()
        // The expected key is the SHA-1 of those bytes in Base64 with the default flags, which end
        // the text with a newline.
        val sha1 = Base64.encodeToString(MessageDigest.getInstance("SHA-1").digest(byteArrayOf(10, -1)), Base64.DEFAULT)
        assertEquals("printHashKey() Hash Key: $sha1", ShadowLog.getLogsForTag(MainApplication.TAG).last().msg)
        // Hex parsing accepts either letter case and yields signed bytes, so FF becomes -1;
        // formatting writes lowercase two-digit pairs, so a zero byte stays 00.
        assertArrayEquals(byteArrayOf(10, -1, 0), app.hexStringToByteArray("0aFF00"))
        assertEquals("0aff00", app.byteArrayToHexString(byteArrayOf(10, -1, 0)))
    }

    @Test
    fun dateTextsAndSocialLinks() {
        val day = 24 * 3600 * 1000L
        // A fixed day well away from the shadow clock's current time, so it is labelled by its
        // date instead of Today or Yesterday.
        val march5 = Calendar.getInstance().apply { set(2020, Calendar.MARCH, 5, 12, 0) }.time
        assertEquals(listOf("Today", "Yesterday", "05 March"),
            listOf(Date(ShadowSystem.currentTimeMillis()), Date(ShadowSystem.currentTimeMillis() - day), march5).map { it.getDateText(app) })

        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        fun opened() = shadowOf(screen).nextStartedActivity.dataString
        SocialUtils.openFacebook("moviematch", screen)
        assertEquals("https://www.facebook.com/moviematch", opened())
        // Once the Facebook app's package is installed, the link goes through its fb scheme, with
        // the web address wrapped inside it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.facebook.katana"; versionCode = 3002850 })
        SocialUtils.openFacebook("moviematch", screen)
        assertEquals("fb://facewebmodal/f?href=https://www.facebook.com/moviematch", opened())

        // Without the Instagram app the profile opens in the browser
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/moviematch")), ResolveInfo())
        SocialUtils.openInstagram("moviematch", screen)
        assertEquals("http://instagram.com/moviematch", opened())
    }
}
