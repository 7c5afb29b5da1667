package io.caldafen.moviematch

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.apollographql.apollo.api.Error
import io.caldafen.moviematch.utils.network.NetworkUtils
import io.caldafen.moviematch.utils.preferences.PreferencesManager
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * Runs the app under Robolectric against the backend stand-in on loopback, on the port that the
 * build reserved and named in the moviematch.baseUrl setting. Each test starts with fresh backend data.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val backend: String = Backend.start(Integer.getInteger("backend.port"))

        /** Posts a GraphQL request to the backend stand-in with the given auth headers and returns its answer. */
        fun graphql(query: String, headers: Map<String, String> = emptyMap()): JSONObject {
            val c = URL("$backend/graphql").openConnection() as HttpURLConnection
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            headers.forEach { (k, v) -> c.setRequestProperty(k, v) }
            c.outputStream.use { it.write(JSONObject().put("query", query).toString().toByteArray()) }
            return JSONObject(c.inputStream.bufferedReader().readText())
        }
    }

    private val resumed = mutableSetOf<Activity>()

    @Before
    fun freshBackend() {
        Backend.start(0)
        // Frame callbacks (e.g. an endless Lottie loop) each take a frame of clock time, so idling ends.
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { resumed += activity }
            override fun onActivityPaused(activity: Activity) { resumed -= activity }
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** Screens still in front pause, so none keeps polling or reacts to the events of later tests. */
    @After
    fun pauseOpenScreens() = resumed.toList().forEach { Instrumentation().callActivityOnPause(it) }

    val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication

    /** Runs the main looper until [done] holds, while network answers arrive on other threads. */
    fun waitUntil(seconds: Long = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            pass(10)
            Thread.sleep(10)
        }
    }

    /** Lets [millis] of the main looper's clock pass, running what falls due. */
    fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Starts the launcher activity as Android does and lets its routing run. */
    fun launch(intent: Intent = Intent(app, io.caldafen.moviematch.wait.WaitActivity::class.java)): Activity {
        val wait = Robolectric.buildActivity(io.caldafen.moviematch.wait.WaitActivity::class.java, intent).setup().get()
        pass(2000)
        return next(wait)!!
    }

    /** Creates and resumes the activity that [from] started last, as the system would; null if none. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity): T? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()
    }

    /** The texts on screen, in layout order. */
    fun texts(activity: Activity): List<String> {
        fun walk(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
            view is ViewGroup -> (0 until view.childCount).flatMap { walk(view.getChildAt(it)) }
            else -> emptyList()
        }
        return walk(activity.window.decorView)
    }

    /** Runs a NetworkUtils call and returns its data, or fails with the errors it reported. */
    fun <T> call(request: ((T) -> Unit, (List<Error>?) -> Unit) -> Unit): T {
        val result = CompletableFuture<T>()
        request({ result.complete(it) }, { result.completeExceptionally(AssertionError("failed: ${it?.map { e -> e.message() }}")) })
        return result.get(10, TimeUnit.SECONDS)
    }

    /** Signs up through NetworkUtils, keeps the headers as the app does and confirms through the mailed link. */
    fun signUp(name: String, email: String) {
        val data = call { ok, ko -> NetworkUtils.register(name, email, "password1", "en_US", ok, ko) }
        PreferencesManager.storeHeaders(app, data.userSignUp().authHeaders())
        val token = Uri.parse(Backend.mails().last { it["to"] == email }["link"] as String).getQueryParameter("confirmation_token")!!
        call<Any> { ok, ko -> NetworkUtils.confirmUser(token, ok, ko) }
    }
}
