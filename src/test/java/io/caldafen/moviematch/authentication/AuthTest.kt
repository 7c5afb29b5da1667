package io.caldafen.moviematch.authentication

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import backend.Backend
import com.apollographql.apollo.api.Error
import fragment.UserFragment
import io.caldafen.moviematch.AppTest
import io.caldafen.moviematch.R
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import io.caldafen.moviematch.wait.WaitActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CompletableFuture

/** Accounts made through the app's own NetworkUtils, and the taps and reads the onboarding tests share. */
abstract class AuthTest : AppTest() {
    val email = "ann@mail.example"
    val password = "secret123"

    /** Runs one NetworkUtils call to its answer; null on failure. */
    fun <T> await(call: ((T) -> Unit, (List<Error>?) -> Unit) -> Unit): T? {
        val answer = CompletableFuture<T?>()
        call({ answer.complete(it) }, { answer.complete(null) })
        waitUntil { answer.isDone }
        return answer.get()
    }

    /** Signs up [email] on the server; confirms it through its e-mail link; keeps its auth headers as the app does. */
    fun account(confirmed: Boolean = true, signedIn: Boolean = true) {
        val data = await { ok, fail -> NetworkUtils.register("Ann", email, password, "en_GB", ok, fail) }!!
        if (confirmed) await { ok, fail -> NetworkUtils.confirmUser(Uri.parse(link(email, "confirmation")).getQueryParameter("confirmation_token")!!, ok, fail) }!!
        if (signedIn) PreferencesManager.storeHeaders(app, data.userSignUp().authHeaders())
    }

    fun link(mail: String, kind: String) = Backend.mails().last { it["to"] == mail && it["kind"] == kind }["link"] as String

    fun mails(kind: String) = Backend.mails().count { it["kind"] == kind }

    /** The account as the server has it after signing in with [pwd]; null when it refuses. */
    fun serverUser(pwd: String = password): UserFragment? =
        await { ok, fail -> NetworkUtils.login(email, pwd, ok, fail) }?.userSignIn()?.user()?.fragments()?.userFragment()

    /** The account the stored auth headers sign in. */
    fun me(): UserFragment? = await { ok, fail -> NetworkUtils.getUser(ok, fail) }?.me()?.fragments()?.userFragment()

    /** Starts WaitActivity with [intent] and returns the screen its routing starts, without creating it. */
    fun route(intent: Intent = Intent(app, WaitActivity::class.java)): Intent {
        val wait = Robolectric.buildActivity(WaitActivity::class.java, intent).setup().get()
        pass(2000)
        return shadowOf(wait).nextStartedActivity
    }

    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    fun Activity.tap(id: Int) {
        ShadowToast.reset()
        findViewById<View>(id).performClick()
        pass(0)
    }

    /** Waits until [activity] starts another screen and returns its class. */
    fun opened(activity: Activity): Class<*> {
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        return Class.forName(shadowOf(activity).peekNextStartedActivity().component!!.className)
    }

    fun started(activity: Activity) = shadowOf(activity).peekNextStartedActivity()

    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.customToastTitle)?.text?.toString()

    /** Waits for the toast [message] (a string resource). */
    fun shows(message: Int) {
        val text = app.getString(message)
        waitUntil { toast() == text }
    }
}
