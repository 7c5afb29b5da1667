package io.caldafen.moviematch.utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import backend.Backend
import io.caldafen.moviematch.AppTest
import io.caldafen.moviematch.MainApplication
import io.caldafen.moviematch.R
import io.caldafen.moviematch.main.MainActivity
import io.caldafen.moviematch.utils.layout.CustomEditText
import io.caldafen.moviematch.utils.notifications.MyFirebaseMessagingService
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.wait.WaitActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Accounts made through the backend's GraphQL API and screens opened as Android opens them: a started activity is
 * created and resumed while the one that started it pauses, and every screen still in front pauses after the test,
 * so no screen of an earlier test reacts to later pushes or session events.
 */
abstract class SignedInTest : AppTest() {
    val password = "password1"
    private val screens = mutableListOf<ActivityController<out Activity>>()
    private val front = mutableSetOf<Activity>()

    private fun pause(activity: Activity) {
        if (front.remove(activity)) screens.first { it.get() === activity }.pause()
    }

    /** The user has allowed notifications, so MainActivity asks for nothing. */
    @Before
    fun notificationsAllowed() = shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

    @After
    fun pauseScreens() {
        front.toList().forEach(::pause)
        pass(0)
    }

    /** Creates and resumes the activity for [intent], pausing [from] as Android would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent, from: Activity? = null): T {
        from?.let(::pause)
        val c = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup()
        screens += c
        front += c.get()
        return c.get()
    }

    /** Opens the screen that [from] started last. */
    fun <T : Activity> open(from: Activity): T = start(shadowOf(from).nextStartedActivity!!, from)

    /** Brings [activity] back to the front once the screens above it have finished. */
    fun back(activity: Activity) {
        front.filter { it.isFinishing }.forEach { pause(it); screens.first { c -> c.get() === it }.stop().destroy() }
        screens.first { it.get() === activity }.resume()
        front += activity
    }

    /** Runs the main looper until the app's GraphQL calls are answered. */
    fun settle() {
        pass(0)
        waitUntil { MainApplication.getApolloClient().activeCallsCount() == 0 }
        pass(0)
    }

    /** Signs up and confirms an account (link from the mail outbox) and returns the auth headers of a sign-in. */
    fun account(email: String, name: String, locale: String = "fr_FR"): Map<String, String> {
        graphql("""mutation { userSignUp(input: {email: {name: "$name", email: "$email", password: "$password", passwordConfirmation: "$password", locale: "$locale"}}) { user { id } } }""")
        val link = Backend.mails().last { it["to"] == email }["link"] as String
        graphql("""mutation { userConfirm(confirmationToken: "${Uri.parse(link).getQueryParameter("confirmation_token")}") { success } }""")
        val h = graphql("""mutation { userSignIn(input: {email: {email: "$email", password: "$password"}}) { authHeaders { accessToken client expiry tokenType uid } } }""")
            .getJSONObject("data").getJSONObject("userSignIn").getJSONObject("authHeaders")
        return mapOf("access-token" to h.getString("accessToken"), "client" to h.getString("client"),
            "expiry" to h.getString("expiry"), "token-type" to h.getString("tokenType"), "uid" to h.getString("uid"))
    }

    /** The auth headers the app stores for its session. */
    fun appHeaders() = mapOf("access-token" to PreferencesManager.getHeaderAccessToken(app), "client" to PreferencesManager.getHeaderClient(app),
        "expiry" to PreferencesManager.getHeaderExpiry(app), "token-type" to PreferencesManager.getHeaderTokenType(app), "uid" to PreferencesManager.getHeaderUid(app))

    /** The signed-in user as the server sees it. */
    fun me(headers: Map<String, String> = appHeaders()): JSONObject =
        graphql("{ me { id name locale updatedPrivacyPolicy updatedTermsAndConditions partner { email } pendingInvites { id } sentInvites { id mail } } }", headers)

    /** Starts the app, logs in on LoginActivity (walkthrough already seen) and returns the main screen. */
    fun signIn(email: String): MainActivity {
        PreferencesManager.setUserHasSeenWalkthrough(app)
        val wait = start<WaitActivity>(Intent(app, WaitActivity::class.java))
        pass(2000)
        val login = open<AppCompatActivity>(wait)
        login.findViewById<CustomEditText>(R.id.emailField).setText(email)
        login.findViewById<CustomEditText>(R.id.passwordField).setText(password)
        login.findViewById<Button>(R.id.loginButton).performClick()
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }
        return open(login)
    }

    /** Hands a message of the backend's push outbox to the messaging service as FCM delivers it: a Bundle of extras. */
    @Suppress("UNCHECKED_CAST")
    fun deliver(push: Map<String, Any?>) {
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "backend")
        (push["notification"] as Map<String, Any?>).forEach { (k, v) -> intent.putExtra("gcm.notification.$k", v as String?) }
        (push["data"] as Map<String, Any?>).forEach { (k, v) -> intent.putExtra(k, v as String?) }
        Robolectric.buildService(MyFirebaseMessagingService::class.java, intent).create().startCommand(0, 1)
    }

    /** Text of the latest toast (the app's toasts show a custom view). */
    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.customToastTitle)?.text?.toString()

    /** The open dialog of the app's askBefore (custom alert layout). */
    fun alert(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(R.id.descriptionLabel) != null }

    fun Dialog.text(): String = findViewById<TextView>(R.id.descriptionLabel).text.toString()
    fun Dialog.tapConfirm() = findViewById<Button>(R.id.confirmButton).performClick()
    fun Dialog.tapCancel() = findViewById<Button>(R.id.cancelButton).performClick()
}
